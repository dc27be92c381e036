/*
 * Changes the login password. The user enters the current password and the new one twice, and the
 * right title icon submits. onClick checks the inputs in a fixed order and shows the first problem
 * as a toast. If all checks pass, the presenter gets the old and new password, and on success it
 * calls onPasswordChanged, which shows a toast and closes the screen. The forget link switches to
 * the reset flow and closes this screen.
 */
package com.galrato.module.settings.ui.security.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

import app.base.BaseApplication;
import app.presenter.view.BaseView;
import app.presenter.view.ChangeView;
import app.settings.di.PresenterModule;
import app.settings.di.SettingsComponent;
import app.util.ToastHelper;

/**
 * Changes the login password with the current one, the same way ControlPwdSetActivity changes the
 * control password.
 */
public class LoginPwdSetActivity extends BaseActivity implements BaseView {

    public EditText mEditCur;
    public CheckBox mCbPwdVisible;
    public EditText mEditNew;
    public EditText mEditConfirm;

    public ChangeView<BaseView> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.settings_pwd_login_pwd));
        // The right icon is the submit button, and its clicks run the checks in onClick.
        setRightIconVisible(true);
        mEditCur = findViewById(R.id.et_cur);
        mCbPwdVisible = findViewById(R.id.cb_cur_visible);
        mEditNew = findViewById(R.id.et_new);
        mEditConfirm = findViewById(R.id.et_confirm);
        findViewById(R.id.tv_forget).setOnClickListener(this::onClick);
        findViewById(R.id.iv_right).setOnClickListener(this::onClick);
        // The checkbox shows or masks only the current-password field.
        mCbPwdVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEditCur.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEditCur.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The caret goes back to the end of the text after the show/mask switch.
            mEditCur.setSelection(mEditCur.getText().toString().length());
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsComponent.builder()
                .dependencies(BaseApplication.getInstance().getAppComponent())
                .dependenciesOf(new PresenterModule())
                .build()
                .injectLoginPwdSet(this);
        // The presenter is attached in onCreate and detached in onDestroy, so onPasswordChanged
        // can only arrive while the screen exists.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The presenter calls this once the change succeeds.
     */
    @Override
    public void onPasswordChanged() {
        ToastHelper.showToast(this, getString(R.string.settings_pwd_success));
        finish();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_forget) {
            startActivity(new Intent(LoginPwdSetActivity.this, ForgetLoginPwdActivity.class));
            // Finishing means returning from the reset flow skips this screen.
            finish();
        } else if (view.getId() == R.id.iv_right) {
            String oldPwd = mEditCur.getText().toString();
            String newPwd = mEditNew.getText().toString();
            String confirmPwd = mEditConfirm.getText().toString();
            // Checks run in order and only the first failure is shown: an empty field first, then
            // a new password equal to the old one, then a mismatch. For example, old "a1", new
            // "a1" shows the same-password toast even when the confirmation differs.
            if (oldPwd.isEmpty()) {
                ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_old_pwd));
            } else if (newPwd.isEmpty()) {
                ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_pwd));
            } else if (confirmPwd.isEmpty()) {
                ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_confirm));
            } else if (oldPwd.equals(newPwd)) {
                ToastHelper.showToast(this, getString(R.string.settings_pwd_hint_the_same));
            } else if (newPwd.equals(confirmPwd)) {
                // The confirmation is sent because it equals the new password at this point.
                presenter.changeLoginPassword(oldPwd, confirmPwd);
            } else {
                ToastHelper.showToast(this, getString(R.string.settings_pwd_confirm_error));
            }
        }
    }
}
