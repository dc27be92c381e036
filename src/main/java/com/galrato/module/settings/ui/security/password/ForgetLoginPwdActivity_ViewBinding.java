/*
 * Connects ForgetLoginPwdActivity to its layout: the three text fields and the verify button are
 * stored in the activity's fields, and the verify button and right title icon forward clicks to
 * the activity's onClick through debouncing listeners. unbind() undoes all of it once.
 */
package com.galrato.module.settings.ui.security.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.galrato.module.settings.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetLoginPwdActivity_ViewBinding implements Unbinder {
  public ForgetLoginPwdActivity target;

  public View verifyView;
  public View rightView;

  public ForgetLoginPwdActivity_ViewBinding(final ForgetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEditVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEditVerify'", EditText.class);
    target.mEditNew = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'mEditNew'", EditText.class);
    target.mEditConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'mEditConfirm'", EditText.class);
    // The verify button is looked up once and used twice: it is cast to Button for mBtnVerify and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClick'");
    target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetLoginPwdActivity target = this.target;
    // target is cleared first, so a second unbind() reaches this check and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEditVerify = null;
    target.mEditNew = null;
    target.mEditConfirm = null;
    target.mBtnVerify = null;

    // Removing the listeners stops the views from calling the activity after unbinding.
    verifyView.setOnClickListener(null);
    verifyView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
