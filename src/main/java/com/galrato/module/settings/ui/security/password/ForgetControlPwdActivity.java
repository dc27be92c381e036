/*
 * Resets the control password with a verification code. The verify button asks the presenter to
 * send a code, and onVerifyCodeSent starts a 60-second countdown that keeps the button unclickable
 * and shows the seconds left. The right title icon checks the code and both new-password fields,
 * then passes the code and password to resetControlPassword. onPasswordReset closes the screen.
 */
package com.galrato.module.settings.ui.security.password;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

import app.base.BaseApplication;
import app.util.ToastHelper;
import app.presenter.view.PasswordCheckView;
import app.presenter.view.PasswordView;
import app.settings.di.PresenterModule;
import app.settings.di.SettingsComponent;

public class ForgetControlPwdActivity extends BaseActivity implements PasswordCheckView {

  public EditText mEditVerify;
  public EditText mEditNew;
  public EditText mEditConfirm;
  public Button mBtnVerify;

  public PasswordView<PasswordCheckView> presenter;

  // Blocks the verify button for 60 seconds after a code was sent
  public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

    @Override
    public void onTick(long millisUntilFinished) {
      // The button is locked on each tick, starting with the one CountDownTimer fires right after
      // start(); the label uses whole seconds, so 59,400 ms left shows 59s.
      mBtnVerify.setClickable(false);
      mBtnVerify.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
      // At the end, the prompt label and taps come back.
      mBtnVerify.setText(R.string.settings_pwd_verify_get);
      mBtnVerify.setClickable(true);
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.activity_forget_control_pwd;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setTitleText(getString(R.string.settings_forget_control_title));
    setRightIconVisible(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SettingsComponent.builder()
        .dependencies(BaseApplication.getInstance().getAppComponent())
        .dependenciesOf(new PresenterModule())
        .build()
        .injectForgetControlPwd(this);
    presenter.attachView(this);
  }

  @Override
  public void onDestroy() {
    // Cancelling stops pending ticks from changing mBtnVerify after the screen is destroyed.
    countDownTimer.cancel();
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public void onVerifyCodeSent() {
    ToastHelper.showToast(this, getString(R.string.settings_pwd_verify_success));
    countDownTimer.start();
  }

  @Override
  public void onPasswordReset() {
    // This callback shows the success message and closes the screen.
    ToastHelper.showToast(this, getString(R.string.settings_pwd_success));
    finish();
  }

  public void onClick(View view) {
    if (view.getId() == R.id.btn_verify) {
      // No local check is needed here: while the countdown runs the button is unclickable, so taps
      // do not reach this branch.
      presenter.requestVerifyCode();
    } else if (view.getId() == R.id.iv_right) {
      String code = mEditVerify.getText().toString();
      String newPwd = mEditNew.getText().toString();
      String confirmPwd = mEditConfirm.getText().toString();
      // Checks stop at the first failure: empty code, empty new, empty confirm, then new against
      // confirm; there is no old password to compare with.
      if (code.isEmpty()) {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_verify));
      } else if (newPwd.isEmpty()) {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_pwd));
      } else if (confirmPwd.isEmpty()) {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_confirm));
      } else if (newPwd.equals(confirmPwd)) {
        presenter.resetControlPassword(code, confirmPwd);
      } else {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_confirm_error));
      }
    }
  }
}
