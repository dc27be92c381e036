/*
 * Shows the login screen in two modes, password login and SMS-code login, and leaves the actual
 * work to an injected LoginPresenter. onCreate builds the agreement text, injects and attaches the
 * presenter, asks it for stored login data and requests runtime permissions. initData hooks up
 * text watchers that keep each login button enabled only while its fields are filled. The
 * presenter answers through the LoginView callbacks: it fills saved credentials, lists past
 * accounts, starts the code countdown or moves on after a successful login. Clicks reach onClick,
 * which the view binding wires up by view id.
 */
package com.galrato.module.login.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.LoginBean;
import com.galrato.basemodule.ui.activity.AgreementActivity;
import com.galrato.basemodule.ui.activity.UserPolicyActivity;
import com.galrato.module.login.R;

import app.vehicle.model.ShortInfo;
import app.util.ToastHelper;
import app.login.adapter.LoginHistoryAdapter;
import app.login.contract.LoginPresenter;
import app.login.contract.LoginView;
import app.login.di.DaggerLoginComponent;
import app.login.di.LoginModule;
import app.base.BaseApplication;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

/**
 * 登录界面
 */
@Route(path = "/login/login_activity")
public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * Panel with the password-login inputs; onClick shows or hides it opposite mClVerify when a
     * mode tab is clicked.
     */
    public ConstraintLayout mClPwd;
    public ConstraintLayout mClVerify;

    public AutoCompleteTextView mEditAccount;
    public EditText mEditPwd;
    public CheckBox mCbPwdVisible;
    public TextView mTxtError;
    public CheckBox mCbRemPwd;
    public Button mBtnLogin;

    public EditText mEditPhone;
    public EditText mEditVerifyCode;
    public Button mBtnVerify;
    public TextView mTxtVerifyError;
    public Button mBtnVerifyLogin;

    public TextView tvAgreement;
    public CheckBox mCbAgreement;

    /**
     * Set by the Dagger component in onCreate and null before that, so nothing may use it until
     * injection has run.
     */
    public LoginPresenter<LoginView> presenter;

    /**
     * Runtime permissions asked for at startup; a request goes out only when at least one of them
     * is not yet granted.
     */
    public static final String[] permissions = {Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Latest account and password, read by updateLoginState or set by showSavedLogin; the
     * password-login click sends these cached values rather than reading the fields again.
     */
    public String account;
    public String password;
    /**
     * Suggestion list of past accounts; it stays null until showRegions gets a non-empty list, and
     * until then the drop arrow does nothing.
     */
    public LoginHistoryAdapter adapter;
    public List<ShortInfo> accountList;

    public final void requestPermissions() {
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            // The request code is 0x1 << 12, which is 4096; EasyPermissions gets the outcome
            // through onRequestPermissionsResult below.
            EasyPermissions.requestPermissions(this, getString(R.string.base_permission_rationale), 0x1 << 12, permissions);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Shared by the account and password fields, so an edit to either one re-runs the
     * password-login check.
     */
    public TextWatcher loginInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateLoginState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The checks run in order: an empty account shows the phone hint even when the password is
     * empty too. Only when both are filled is the message cleared and the login button enabled.
     */
    public final void updateLoginState() {
        account = mEditAccount.getText().toString();
        password = mEditPwd.getText().toString();
        if (account.isEmpty()) {
            mTxtError.setText(R.string.login_hint_phone);
            mBtnLogin.setEnabled(false);
        } else if (password.isEmpty()) {
            mTxtError.setText(R.string.login_hint_pwd);
            mBtnLogin.setEnabled(false);
        } else {
            mTxtError.setText("");
            mBtnLogin.setEnabled(true);
        }
    }

    /**
     * Shared by the phone and code fields of the code-login panel.
     */
    public TextWatcher verifyInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateVerifyLoginState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same rule as updateLoginState, applied to the code-login panel: the phone is checked before
     * the code, and the button is enabled only when both are non-empty.
     */
    public final void updateVerifyLoginState() {
        String phone = mEditPhone.getText().toString();
        String verifyCode = mEditVerifyCode.getText().toString();
        if (phone.isEmpty()) {
            mTxtVerifyError.setText(R.string.login_hint_phone);
            mBtnVerifyLogin.setEnabled(false);
        } else if (verifyCode.isEmpty()) {
            mTxtVerifyError.setText(R.string.login_hint_verify);
            mBtnVerifyLogin.setEnabled(false);
        } else {
            mTxtVerifyError.setText("");
            mBtnVerifyLogin.setEnabled(true);
        }
    }

    @Override
    public void onCodeSent() {
        ToastHelper.showToast(this, getString(R.string.login_verify_success));
        verifyCountDown.start();
    }

    /**
     * Counts down 60 s in 1 s steps and shows the whole seconds left on the send button. For
     * example, 42700 ms left shows "42s" because the division truncates. onFinish restores the
     * label and makes the button clickable again.
     */
    public CountDownTimer verifyCountDown = new CountDownTimer(60000, 1000) {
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
        // The screen starts in password mode, so that mode's agreement text is set first.
        setAgreement(getString(R.string.string_login_user_agreement2));

        // presenter only exists after inject, so attachView and loadLoginInfo must come after this
        // chain.
        DaggerLoginComponent.builder()
                .setLoginModule(new LoginModule())
                .setAppComponent(BaseApplication.getInstance().getAppComponent())
                .build().inject(this);
        presenter.attachView(this);
        // The stored data comes back through showSavedLogin and showRegions.
        presenter.loadLoginInfo();

        // If the screen was started with a non-empty "remote_login" extra, that text is shown in a
        // dialog. Its button retries the password login if the login button is enabled, then hides
        // the loading indicator.
        String reason = getIntent().getStringExtra("remote_login");
        if (!TextUtils.isEmpty(reason)) {
            showDialogWithButton(reason, v -> {
                if (mBtnLogin.isEnabled()) {
                    mBtnLogin.performClick();
                }
                hideLoading();
            });
        }
        requestPermissions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops pending ticks from changing mBtnVerify after the screen is
        // gone; detachView then drops the presenter's link to this view.
        verifyCountDown.cancel();
        presenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that EasyPermissions can report the outcome of the request made
        // in requestPermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mEditAccount.addTextChangedListener(loginInputWatcher);
        mEditPwd.addTextChangedListener(loginInputWatcher);
        // Checked shows the password as plain text and unchecked masks it; afterwards the cursor
        // is put back at the end of the text.
        mCbPwdVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEditPwd.setSelection(mEditPwd.getText().toString().length());
        });
        // Runs once so that the button and hint match the starting field contents before anything
        // is typed.
        updateLoginState();

        mEditPhone.addTextChangedListener(verifyInputWatcher);
        mEditVerifyCode.addTextChangedListener(verifyInputWatcher);
        updateVerifyLoginState();
    }

    /**
     * 设置用户协议
     */
    public final void setAgreement(String defaultAgreement) {
        // Sets the plain text first, then replaces it with a spannable copy in which two bracketed
        // titles become links: the first 《 opens AgreementActivity and the last 《 opens
        // UserPolicyActivity.
        tvAgreement.setText(defaultAgreement);
        SpannableStringBuilder spannableAgreement = new SpannableStringBuilder();
        spannableAgreement.append(defaultAgreement);
        ClickableSpan clickableUserAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in the btn_blue_bg color without an underline.
                ds.setColor(getResources().getColor(R.color.btn_blue_bg));
                ds.setUnderlineText(false);
            }
        };
        // Each link covers six characters starting at its 《; a 《 at index 10, for example, links
        // indexes 10 to 15. The text needs a 《 with at least six characters from it to the end, or
        // setSpan rejects the range. With only one 《, both links cover the same range.
        int indexUserAgreement = defaultAgreement.indexOf("《");
        spannableAgreement.setSpan(clickableUserAgreement, indexUserAgreement, indexUserAgreement + 6, 0);
        ClickableSpan clickablePegananPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, UserPolicyActivity.class);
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
        // LinkMovementMethod is what delivers taps on the spans to their onClick.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableAgreement, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void showRegions(List<ShortInfo> accountList) {
        // The list is always stored, but the adapter and listeners change only when it has at
        // least one entry.
        this.accountList = accountList;
        if (!(accountList == null || accountList.size() <= 0)) {
            adapter = new LoginHistoryAdapter(this, this.accountList);
            mEditAccount.setAdapter(adapter);
            // set the minimum num to start autocomplete
            mEditAccount.setThreshold(1);
            // set the listener for item clicks
            mEditAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking an entry fills the account from the item's title, puts the cursor at
                    // its end and fills the password from the item's getUrl value; the text
                    // watcher then re-checks the login button.
                    mEditAccount.setText(adapter.getItem(position).getTitle());
                    mEditAccount.setSelection(mEditAccount.getText().length());
                    mEditPwd.setText(adapter.getItem(position).getUrl());
                }
            });
            // Removes the background drawable of the suggestion popup.
            mEditAccount.setDropDownBackgroundDrawable(null);
        }
    }

    public void onClick(View v) {
        // Tab clicks swap the panels and the agreement text. The panels use GONE, while the two
        // login buttons use INVISIBLE, which keeps their space in the layout.
        if (v.getId() == R.id.rb_pwd_login) {
            setAgreement(getString(R.string.string_login_user_agreement2));
            mClPwd.setVisibility(View.VISIBLE);
            mClVerify.setVisibility(View.GONE);
            mBtnLogin.setVisibility(View.VISIBLE);
            mBtnVerifyLogin.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.rb_verify_login) {
            setAgreement(getString(R.string.string_login_user_agreement3));
            mClPwd.setVisibility(View.GONE);
            mClVerify.setVisibility(View.VISIBLE);
            mBtnLogin.setVisibility(View.INVISIBLE);
            mBtnVerifyLogin.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_account_drop) {
            // Does nothing until showRegions has built an adapter; focus is requested before
            // showDropDown.
            if (adapter != null) {
                adapter.resetItems();
                mEditAccount.requestFocus();
                mEditAccount.showDropDown();
            }
        } else if (v.getId() == R.id.btn_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (v.getId() == R.id.tv_forget_pwd) {
            startActivity(new Intent(this, ForgetPwdActivity.class));
        } else if (v.getId() == R.id.btn_login) {
            // Both login paths are blocked until the agreement box is ticked. The password path
            // sends the cached account and password together with the remember-password choice.
            if (mCbAgreement.isChecked()) {
                presenter.loginWithPassword(account, password, mCbRemPwd.isChecked());
            } else {
                ToastHelper.showToast(this, getString(R.string.login_agreement_error));
            }
        } else if (v.getId() == R.id.btn_verify) {
            // The phone number is passed as typed; onCodeSent is the callback that starts the
            // countdown.
            presenter.sendVerifyCode(mEditPhone.getText().toString());
        } else if (v.getId() == R.id.btn_verify_login) {
            if (mCbAgreement.isChecked()) {
                presenter.loginWithCode(mEditPhone.getText().toString(),
                        mEditVerifyCode.getText().toString());
            } else {
                ToastHelper.showToast(this, getString(R.string.login_agreement_error));
            }
        }
    }

    /**
     * Fills in saved credentials from the presenter: the password, the remember box and the cached
     * fields change only when savePwd is true, while the account text is always set.
     */
    @Override
    public void showSavedLogin(int code, boolean savePwd, String account, String password) {
        if (savePwd) {
            mCbRemPwd.setChecked(true);
            this.account = account;
            this.password = password;
            mEditPwd.setText(password);
        }
        mEditAccount.setText(account);
    }

    /**
     * After a successful login, opens the main screen through its ARouter path and finishes this
     * one, so Back does not return here.
     */
    @Override
    public void onLoginSuccess(LoginBean bean) {
        ToastHelper.showToast(this, getString(R.string.login_success));
        ARouter.getInstance().build("/main/main_activity").navigation();
        finish();
    }
}
