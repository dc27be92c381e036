/*
 * Wires the reset-password form into the activity's public fields when constructed and undoes that
 * in unbind. The constructor looks up each view by id in source, failing if one is missing, and
 * gives the code and reset buttons debounced listeners that call target.onClick. The two clickable
 * views are kept in their own fields so unbind can still clear their listeners after the target
 * reference is dropped.
 */
package com.galrato.module.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.login.R;

/**
 * Binds the reset-password form; the code button and the reset button route to target.onClick.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    public ForgetPwdActivity target;

    public View verifyView;
    public View resetView;

    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditPhone'", EditText.class);
        target.mEditVerify = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEditVerify'", EditText.class);
        // Looked up once and used both as the field value and as the click source, so the field
        // and the listener refer to the same view.
        View view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClick'");
        target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
        verifyView = view;
        // Debounced, so a quick double tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEditNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEditNewPwd'", EditText.class);
        target.mCbPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_pwd_visible, "field 'mCbPwdVisible'", CheckBox.class);
        target.mTxtError = Utils.findRequiredViewAsType(source, R.id.tv_forget_error, "field 'mTxtError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onClick'");
        target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", Button.class);
        resetView = view;
        // Same routing for the reset button; onClick tells the two buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently repeating.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditPhone = null;
        target.mEditVerify = null;
        target.mBtnVerify = null;
        target.mEditNewPwd = null;
        target.mCbPwdVisible = null;
        target.mTxtError = null;
        target.mBtnReset = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // classes.
        verifyView.setOnClickListener(null);
        verifyView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
