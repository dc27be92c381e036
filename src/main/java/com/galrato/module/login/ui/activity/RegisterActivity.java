/*
 * Registration screen: the user enters a phone number, an SMS code and a new password, and the
 * injected RegisterPresenter sends the code and registers the account. A single text watcher keeps
 * the register button enabled only while all three fields are filled. The presenter reports back
 * through onCodeSent, which starts a 60-second lock on the send button, and through
 * onRegisterSuccess, which closes the screen. onCreate must inject before it attaches the
 * presenter, and onDestroy cancels the timer and detaches the presenter.
 */
package com.galrato.module.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.ui.activity.AgreementActivity;
import com.galrato.basemodule.ui.activity.UserPolicyActivity;
import com.galrato.module.login.R;

import app.util.ToastHelper;
import app.login.contract.RegisterPresenter;
import app.login.contract.RegisterView;
import app.login.di.DaggerLoginComponent;
import app.login.di.LoginModule;
import app.base.BaseApplication;

public class RegisterActivity extends BaseActivity implements RegisterView {
    public EditText mEditPhone;
    public EditText mEditSetPwd;
    public CheckBox mCbPwdVisible;
    public EditText mEditVerify;
    public Button mBtnVerify;
    public TextView tvAgreement;
    public CheckBox mCbAgreement;
    public TextView mTxtError;
    public Button mBtnRegister;

    /**
     * Set by the Dagger component in onCreate and null before that.
     */
    public RegisterPresenter<RegisterView> presenter;


    /**
     * Attached to all three input fields, so an edit to any of them re-runs the register check.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateRegisterState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Fields are checked in the order phone, code, password, so only the first empty one's hint is
     * shown. With the phone filled and the other two empty, for example, the code hint appears.
     * When all three are filled, the message is cleared and the button enabled.
     */
    public final void updateRegisterState() {
        String phone = mEditPhone.getText().toString();
        String password = mEditSetPwd.getText().toString();
        String verifyCode = mEditVerify.getText().toString();
        if (phone.isEmpty()) {
            mTxtError.setText(R.string.login_hint_phone);
            mBtnRegister.setEnabled(false);
        } else if (verifyCode.isEmpty()) {
            mTxtError.setText(R.string.login_hint_verify);
            mBtnRegister.setEnabled(false);
        } else if (password.isEmpty()) {
            mTxtError.setText(R.string.login_hint_register_pwd);
            mBtnRegister.setEnabled(false);
        } else {
            mTxtError.setText("");
            mBtnRegister.setEnabled(true);
        }
    }

    /**
     * Counts down 60 s in 1 s steps, showing the whole seconds left on the button; 30500 ms left,
     * for example, shows "30s". In onFinish the button gets its normal label back and becomes
     * clickable again.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnVerify.setClickable(false);
            mBtnVerify.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            mBtnVerify.setText(R.string.login_verify_code);
            mBtnVerify.setClickable(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The agreement text is built before injection because it does not use the presenter.
        setAgreement(getString(R.string.string_login_user_agreement4));
        // presenter exists only after inject, so attachView must come after this chain.
        DaggerLoginComponent.builder()
                .setLoginModule(new LoginModule())
                .setAppComponent(BaseApplication.getInstance().getAppComponent())
                .build().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown from changing mBtnVerify after the screen is destroyed.
        countDownTimer.cancel();
        presenter.detachView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mEditPhone.addTextChangedListener(inputWatcher);
        mEditSetPwd.addTextChangedListener(inputWatcher);
        mEditVerify.addTextChangedListener(inputWatcher);
        // Switches between plain and masked password, then puts the cursor back at the end.
        mCbPwdVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEditSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEditSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEditSetPwd.setSelection(mEditSetPwd.getText().toString().length());
        });
        // Sets the starting button and hint state for the initial field contents.
        updateRegisterState();
    }

    /**
     * Presenter callback after a code has been sent; starts the countdown that blocks resending.
     */
    @Override
    public void onCodeSent() {
        ToastHelper.showToast(this, getString(R.string.login_verify_success));
        countDownTimer.start();
    }

    /**
     * Shows a toast and closes the screen after a successful registration.
     */
    @Override
    public void onRegisterSuccess() {
        ToastHelper.showToast(this, getString(R.string.login_register_success));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * 设置用户协议
     */
    public final void setAgreement(String defaultAgreement) {
        // Same link setup as the login screen: the first 《 opens AgreementActivity and the last
        // opens UserPolicyActivity. Each link is six characters long starting at its 《 and drawn
        // in btn_blue_bg without an underline.
        tvAgreement.setText(defaultAgreement);
        SpannableStringBuilder spannableAgreement = new SpannableStringBuilder();
        spannableAgreement.append(defaultAgreement);
        ClickableSpan clickableUserAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, AgreementActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.btn_blue_bg));
                ds.setUnderlineText(false);
            }
        };
        // The text needs a 《 with at least six characters from it to the end, or setSpan rejects
        // the range; a 《 at index 4, for example, links indexes 4 to 9.
        int indexUserAgreement = defaultAgreement.indexOf("《");
        spannableAgreement.setSpan(clickableUserAgreement, indexUserAgreement, indexUserAgreement + 6, 0);
        ClickableSpan clickablePegananPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, UserPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.btn_blue_bg));
                ds.setUnderlineText(false);
            }
        };
        int indexPlevananPrivacy = defaultAgreement.lastIndexOf("《");
        spannableAgreement.setSpan(clickablePegananPrivacy, indexPlevananPrivacy, indexPlevananPrivacy + 6, 0);
        // Without LinkMovementMethod the spans would look like links, but taps would not reach
        // their onClick.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableAgreement, TextView.BufferType.SPANNABLE);
    }

    public void onClick(View v) {
        // Handles clicks by view id; a tap on the agreement text view itself opens
        // UserPolicyActivity directly.
        if (v.getId() == R.id.tv_agreement) {
            startActivity(new Intent(this, UserPolicyActivity.class));
        } else if (v.getId() == R.id.btn_verify) {
            presenter.sendVerifyCode(mEditPhone.getText().toString());
        } else if (v.getId() == R.id.btn_register) {
            // Registration needs the agreement box ticked; otherwise only a toast is shown.
            if (mCbAgreement.isChecked()) {
                presenter.register(mEditPhone.getText().toString(), mEditVerify.getText().toString(), mEditSetPwd.getText().toString());
            } else {
                ToastHelper.showToast(this, getString(R.string.login_agreement_error));
            }
        } else if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}
