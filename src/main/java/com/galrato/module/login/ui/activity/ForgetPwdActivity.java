/*
 * Reset-password screen that keeps the reset button enabled only while phone, code and new
 * password are all non-empty, re-checking on every text change. Sending a code and resetting both
 * go through the injected presenter. The presenter answers through onCodeSent, which starts a 60
 * second lockout on the code button, and onResetSuccess, which closes the screen. The presenter is
 * attached after injection in onCreate and detached, with the timer cancelled, in onDestroy.
 */
package com.galrato.module.login.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.login.R;

import app.base.BaseApplication;
import app.util.ToastHelper;
import app.login.contract.ForgetPwdPresenter;
import app.login.contract.ForgetPwdView;
import app.login.di.DaggerLoginComponent;
import app.login.di.LoginModule;

/**
 * 忘记密码：手机号 + 验证码重置登录密码；与注册页共用 LoginModule 注入
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView {
    public EditText mEditPhone;
    public EditText mEditVerify;
    public Button mBtnVerify;
    public EditText mEditNewPwd;
    public CheckBox mCbPwdVisible;
    public TextView mTxtError;
    public Button mBtnReset;

    /**
     * Filled by the Dagger component's inject call, so it is null until onCreate has run that
     * call.
     */
    public ForgetPwdPresenter<ForgetPwdView> presenter;

    /**
     * One watcher is shared by all three fields, since a change in any of them can flip the button
     * state.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateResetState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 手机号、验证码、新密码依次检查，错误提示显示第一个为空的项
     */
    public final void updateResetState() {
        String phone = mEditPhone.getText().toString();
        String verifyCode = mEditVerify.getText().toString();
        String password = mEditNewPwd.getText().toString();
        if (phone.isEmpty()) {
            mTxtError.setText(R.string.login_hint_phone);
            mBtnReset.setEnabled(false);
        } else if (verifyCode.isEmpty()) {
            mTxtError.setText(R.string.login_hint_verify);
            mBtnReset.setEnabled(false);
        } else if (password.isEmpty()) {
            mTxtError.setText(R.string.login_hint_new_pwd);
            mBtnReset.setEnabled(false);
        } else {
            // The hint is cleared only when all three fields have text; the check is emptiness
            // alone, so a one-digit phone number still enables the button.
            mTxtError.setText("");
            mBtnReset.setEnabled(true);
        }
    }

    /**
     * 60 s with 1 s ticks; each tick shows the whole seconds left, such as "59s".
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick rather than once at start, so the button stays locked for the
            // whole countdown.
            mBtnVerify.setClickable(false);
            mBtnVerify.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Label and clickability come back only when the full minute has run out.
            mBtnVerify.setText(R.string.login_verify_code);
            mBtnVerify.setClickable(true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection needs the application's app component; the presenter is attached afterwards so
        // its callbacks reach this view.
        DaggerLoginComponent.builder()
                .setLoginModule(new LoginModule())
                .setAppComponent(BaseApplication.getInstance().getAppComponent())
                .build().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so a tick cannot touch the button after destruction, and
        // detaching stops further presenter callbacks.
        countDownTimer.cancel();
        presenter.detachView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.login_forget_title));
        // Watchers are added here, so the form fields must already be bound when initData runs.
        mEditPhone.addTextChangedListener(inputWatcher);
        mEditVerify.addTextChangedListener(inputWatcher);
        mEditNewPwd.addTextChangedListener(inputWatcher);
        mCbPwdVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEditNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEditNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation can move the cursor, so it is put back at the end of the
            // text.
            mEditNewPwd.setSelection(mEditNewPwd.getText().toString().length());
        });
        // Runs once so the hint and the disabled button are shown before the user types anything.
        updateResetState();
    }

    @Override
    public void onCodeSent() {
        ToastHelper.showToast(this, getString(R.string.login_verify_success));
        // The countdown starts only after the presenter confirms sending, not on the click itself.
        countDownTimer.start();
    }

    @Override
    public void onResetSuccess() {
        ToastHelper.showToast(this, getString(R.string.login_reset_success));
        finish();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_verify) {
            // Sends the raw phone text; the code button is not locked here, only while the
            // countdown runs.
            presenter.sendVerifyCode(mEditPhone.getText().toString());
        } else if (v.getId() == R.id.btn_reset) {
            // Passes the three raw field values unchanged; emptiness is enforced only through the
            // button's enabled state.
            presenter.resetPassword(mEditPhone.getText().toString(), mEditVerify.getText().toString(), mEditNewPwd.getText().toString());
        }
    }
}
