/*
 * Changes the control password: the user types the current password, a new one and a confirmation,
 * then taps the right title icon. onClick checks the fields locally and, only when all checks
 * pass, gives the old and confirmed passwords to the injected presenter. The presenter answers
 * through loadReport with a success toast and finish(). A check box shows or hides the current
 * password, and a link moves to ForgetControlPwdActivity.
 */
package com.galrato.module.settings.ui.security.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

import app.base.BaseApplication;
import app.util.ToastHelper;
import app.presenter.view.MessageView;
import app.presenter.view.ReportView;
import app.settings.di.PresenterModule;
import app.settings.di.SettingsComponent;

@Route(path = "/setting/password_set_activity")
public class ControlPwdSetActivity extends BaseActivity implements ReportView {

  public EditText mEditCur;
  public CheckBox mCbPwdVisible;
  public EditText mEditNew;
  public EditText mEditConfirm;

  public MessageView<ReportView> presenter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_control_pwd_set;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setTitleText(getString(R.string.settings_pwd_control_pwd));
    setRightIconVisible(true);

    // Only the current-password field is switched between plain and masked text.
    mCbPwdVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        mEditCur.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
        mEditCur.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      // Swapping the transformation method can move the cursor, so it is put back after the last
      // character.
      mEditCur.setSelection(mEditCur.getText().toString().length());
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SettingsComponent.builder().dependencies(BaseApplication.getInstance().getAppComponent())
        .dependenciesOf(new PresenterModule()).build()
        .injectControlPwdSet(this);
    presenter.attachView(this);
  }

  @Override
  public void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public void loadReport() {
    ToastHelper.showToast(this, getString(R.string.settings_pwd_success));
    finish();
  }

  public void onClick(View view) {
    if (view.getId() == R.id.tv_forget) {
      // Finishing here means backing out of the forget screen does not return to this one.
      startActivity(new Intent(ControlPwdSetActivity.this, ForgetControlPwdActivity.class));
      finish();
    } else if (view.getId() == R.id.iv_right) {
      String oldPwd = mEditCur.getText().toString();
      String newPwd = mEditNew.getText().toString();
      String confirmPwd = mEditConfirm.getText().toString();
      // Checks stop at the first failure, with one toast each. Example: current 1234, new 1234,
      // confirm 5678 gives the same-password toast rather than the mismatch one, because that
      // check comes first.
      if (oldPwd.isEmpty()) {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_old_pwd));
      } else if (newPwd.isEmpty()) {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_pwd));
      } else if (confirmPwd.isEmpty()) {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_confirm));
      } else if (oldPwd.equals(newPwd)) {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_the_same));
      } else if (newPwd.equals(confirmPwd)) {
        // confirmPwd equals newPwd at this point, so either could be sent.
        presenter.showMessage(oldPwd, confirmPwd);
      } else {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_confirm_error));
      }
    }
  }
}
