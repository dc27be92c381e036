/*
 * Connects the registration layout to a RegisterActivity using ButterKnife. The constructor looks
 * up each required view, stores it in the activity's fields, and sends clicks from the verify
 * button, the register button, the agreement text and the iv_left view to the activity's
 * onClick(View). The four clicked views are also kept in this object so that unbind() can detach
 * their listeners. unbind() may run once after the constructor; a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. unbind() sets it to null, which is also how a repeated unbind()
     * call is detected.
     */
    public RegisterActivity target;
    /**
     * These clicked views are held only so unbind() can remove their listeners. iv_left has no
     * activity field, so viewIvLeft is its only reference here.
     */
    public View viewBtnVerify;
    public View viewBtnRegister;
    public View viewTvAgreement;
    public View viewIvLeft;

    public RegisterActivity_ViewBinding(final RegisterActivity target, final View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws, naming the quoted field, if the id is missing from
        // the layout or the view has another type. A layout change therefore fails here rather
        // than as a later null.
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditPhone'", EditText.class);
        target.mEditSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'mEditSetPwd'", EditText.class);
        target.mEditVerify = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEditVerify'", EditText.class);
        // The verify button needs both a field and a listener, so it is found once as a View and
        // then cast.
        final View verifyView = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClick'");
        target.mBtnVerify = Utils.castView(verifyView, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
        viewBtnVerify = verifyView;
        // DebouncingOnClickListener drops a click that arrives before the previous one is
        // dispatched, so a fast double tap reaches onClick once.
        verifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
        target.mTxtError = Utils.findRequiredViewAsType(source, R.id.tv_register_error, "field 'mTxtError'", TextView.class);
        final View registerView = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
        target.mBtnRegister = Utils.castView(registerView, R.id.btn_register, "field 'mBtnRegister'", Button.class);
        viewBtnRegister = registerView;
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
        target.mCbPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_pwd_visible, "field 'mCbPwdVisible'", CheckBox.class);
        target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mCbAgreement'", CheckBox.class);
        final View agreementView = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = Utils.castView(agreementView, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        viewTvAgreement = agreementView;
        agreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
        final View leftView = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        viewIvLeft = leftView;
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared first while the rest of the method still
        // reaches the activity.
        final RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEditPhone = null;
        target.mEditSetPwd = null;
        target.mEditVerify = null;
        target.mBtnVerify = null;
        target.mTxtError = null;
        target.mBtnRegister = null;
        target.mCbPwdVisible = null;
        target.mCbAgreement = null;
        target.tvAgreement = null;
        // The click closures hold the activity, so removing them stops clicks from reaching it
        // after unbinding.
        this.viewBtnVerify.setOnClickListener((View.OnClickListener)null);
        this.viewBtnVerify = null;
        this.viewBtnRegister.setOnClickListener((View.OnClickListener)null);
        this.viewBtnRegister = null;
        this.viewTvAgreement.setOnClickListener((View.OnClickListener)null);
        this.viewTvAgreement = null;
        this.viewIvLeft.setOnClickListener((View.OnClickListener)null);
        this.viewIvLeft = null;
    }
}
