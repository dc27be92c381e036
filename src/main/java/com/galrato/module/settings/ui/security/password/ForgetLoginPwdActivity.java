/*
 * Resets the login password with a verification code, following the same steps as the
 * control-password reset screen. The verify button asks the presenter for a code, and
 * showVerifySuccess starts a 60-second countdown that locks the button. The right title icon
 * validates the fields and calls resetLoginPassword. onPasswordReset shows a toast, then a second
 * later finishes the screen and logs out.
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
import app.presenter.view.VerifyCheckView;
import app.presenter.view.VerifyView;
import app.settings.di.PresenterModule;
import app.settings.di.SettingsComponent;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class ForgetLoginPwdActivity extends BaseActivity implements VerifyCheckView {

  public EditText mEditVerify;
  public EditText mEditNew;
  public EditText mEditConfirm;
  public Button mBtnVerify;

  public VerifyView<VerifyCheckView> presenter;

  // Blocks the verify button for 60 seconds after a code was sent
  public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

    @Override
    public void onTick(long millisUntilFinished) {
      // Each tick locks the button and shows the whole seconds left; 59,400 ms becomes 59s by
      // integer division.
      mBtnVerify.setClickable(false);
      mBtnVerify.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
      mBtnVerify.setText(R.string.settings_pwd_verify_get);
      mBtnVerify.setClickable(true);
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.activity_forget_login_pwd;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setTitleText(getString(R.string.settings_forget_login_title));
    setRightIconVisible(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SettingsComponent.builder()
        .dependencies(BaseApplication.getInstance().getAppComponent())
        .dependenciesOf(new PresenterModule())
        .build()
        .injectForgetLoginPwd(this);
    presenter.attachView(this);
  }

  @Override
  public void onDestroy() {
    // Cancelling keeps pending ticks from touching mBtnVerify once the screen is destroyed.
    countDownTimer.cancel();
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public void showVerifySuccess() {
    ToastHelper.showToast(this, getString(R.string.settings_pwd_verify_success));
    // This is the only place the countdown starts, so the button stays usable until a code has
    // been sent.
    countDownTimer.start();
  }

  @Override
  public void onPasswordReset() {
    ToastHelper.showToast(this, getString(R.string.settings_login_pwd_success));

    // Close and log out after one second so the toast can be seen
    Observable.timer(1000L, TimeUnit.MILLISECONDS)
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(tick -> {
          finish();
          logout();
        });
  }

  public void onClick(View view) {
    if (view.getId() == R.id.btn_verify) {
      // Taps during the countdown do not reach here, because the button stays unclickable until
      // onFinish.
      presenter.requestVerifyCode();
    } else if (view.getId() == R.id.iv_right) {
      String code = mEditVerify.getText().toString();
      String newPwd = mEditNew.getText().toString();
      String confirmPwd = mEditConfirm.getText().toString();
      // Checks stop at the first failure: empty code, empty new, empty confirm, then new against
      // confirm; a mismatch shows the confirm-error toast and sends nothing.
      if (code.isEmpty()) {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_verify));
      } else if (newPwd.isEmpty()) {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_pwd));
      } else if (confirmPwd.isEmpty()) {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_confirm));
      } else if (newPwd.equals(confirmPwd)) {
        presenter.resetLoginPassword(code, confirmPwd);
      } else {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_confirm_error));
      }
    }
  }
}
