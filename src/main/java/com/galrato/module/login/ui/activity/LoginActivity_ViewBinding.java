/*
 * Binds the views of the login layout to LoginActivity's public fields and sends clicks on its
 * clickable views to LoginActivity.onClick. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. unbind reverses this by clearing the target's fields and
 * the click listeners. The extra View fields keep the clickable views so that unbind can remove
 * their listeners.
 */
package com.galrato.module.login.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.login.R;

/**
 * Holds the target activity until unbind, which may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    /**
     * Views that were given click listeners, kept so unbind can detach them; three are also
     * assigned to button fields, and the other five only route clicks.
     */
    public View loginView;
    public View verifyView;
    public View verifyLoginView;
    public View pwdLoginTabView;
    public View verifyLoginTabView;
    public View accountDropView;
    public View registerView;
    public View forgetPwdView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mClPwd = Utils.findRequiredViewAsType(source, R.id.cl_login_pwd, "field 'mClPwd'", ConstraintLayout.class);
        target.mClVerify = Utils.findRequiredViewAsType(source, R.id.cl_login_verify, "field 'mClVerify'", ConstraintLayout.class);
        target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEditAccount'", AutoCompleteTextView.class);
        target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEditPwd'", EditText.class);
        target.mCbPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_pwd_visible, "field 'mCbPwdVisible'", CheckBox.class);
        target.mTxtError = Utils.findRequiredViewAsType(source, R.id.tv_input_error, "field 'mTxtError'", TextView.class);
        target.mCbRemPwd = Utils.findRequiredViewAsType(source, R.id.cb_rem_pwd, "field 'mCbRemPwd'", CheckBox.class);
        // The login button is both a field and a click source, so it is found once, cast to Button
        // and given a listener.
        View view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        loginView = view;
        // DebouncingOnClickListener ignores further taps until the current one has been handled,
        // so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain field bindings without listeners; the text watchers on these fields are added by
        // the activity itself.
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditPhone'", EditText.class);
        target.mEditVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEditVerifyCode'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClick'");
        target.mBtnVerify = Utils.castView(view2, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
        verifyView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtVerifyError = Utils.findRequiredViewAsType(source, R.id.tv_verify_error, "field 'mTxtVerifyError'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.btn_verify_login, "field 'mBtnVerifyLogin' and method 'onClick'");
        target.mBtnVerifyLogin = Utils.castView(view3, R.id.btn_verify_login, "field 'mBtnVerifyLogin'", Button.class);
        verifyLoginView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mCbAgreement'", CheckBox.class);

        // These five views are bound only for clicks; each one's id picks its branch in
        // LoginActivity.onClick.
        pwdLoginTabView = Utils.findRequiredView(source, R.id.rb_pwd_login, "method 'onClick'");
        pwdLoginTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        verifyLoginTabView = Utils.findRequiredView(source, R.id.rb_verify_login, "method 'onClick'");
        verifyLoginTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        accountDropView = Utils.findRequiredView(source, R.id.iv_account_drop, "method 'onClick'");
        accountDropView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        registerView = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        forgetPwdView = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
        forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second call to unbind throw instead of running again.
        LoginActivity view = target;
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulling the fields drops the activity's references to the views.
        view.mClPwd = null;
        view.mClVerify = null;
        view.mEditAccount = null;
        view.mEditPwd = null;
        view.mCbPwdVisible = null;
        view.mTxtError = null;
        view.mCbRemPwd = null;
        view.mBtnLogin = null;
        view.mEditPhone = null;
        view.mEditVerifyCode = null;
        view.mBtnVerify = null;
        view.mTxtVerifyError = null;
        view.mBtnVerifyLogin = null;
        view.tvAgreement = null;
        view.mCbAgreement = null;

        // Removing the listeners frees the views from the anonymous listeners, which hold the
        // activity they call.
        loginView.setOnClickListener(null);
        loginView = null;
        verifyView.setOnClickListener(null);
        verifyView = null;
        verifyLoginView.setOnClickListener(null);
        verifyLoginView = null;

        pwdLoginTabView.setOnClickListener(null);
        pwdLoginTabView = null;
        verifyLoginTabView.setOnClickListener(null);
        verifyLoginTabView = null;
        accountDropView.setOnClickListener(null);
        accountDropView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
    }
}
