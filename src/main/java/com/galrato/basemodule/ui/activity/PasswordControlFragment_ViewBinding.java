/*
 * Wires PasswordControlFragment to its layout. It finds the title, finger text and six password
 * boxes, and routes clicks on the finger text and the cancel icon to onClick through debouncing
 * listeners. unbind may run once; it clears the fragment's view fields and detaches both
 * listeners.
 */
package com.galrato.basemodule.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.basemodule.R;

public class PasswordControlFragment_ViewBinding implements Unbinder {
  public PasswordControlFragment target;

  /**
   * Held, like cancelView, only so unbind can remove the click listener from this view.
   */
  public View fingerView;

  public View cancelView;

  public PasswordControlFragment_ViewBinding(final PasswordControlFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTxtTitle'", TextView.class);
    // findRequiredView throws if tv_finger is missing; this one view serves as both the mTxtFinger
    // field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_finger, "field 'mTxtFinger' and method 'onClick'");
    target.mTxtFinger = Utils.castView(view, R.id.tv_finger, "field 'mTxtFinger'", TextView.class);
    fingerView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The order of these six lookups sets the list order that submitAction uses to join digits, so
    // et_pwd1 must stay first and et_pwd6 last.
    target.mEditPwdViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'mEditPwdViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'mEditPwdViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_pwd3, "field 'mEditPwdViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_pwd4, "field 'mEditPwdViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_pwd5, "field 'mEditPwdViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_pwd6, "field 'mEditPwdViews'", EditText.class));
  }

  @Override public void unbind() {
    PasswordControlFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtFinger = null;
    target.mEditPwdViews = null;

    // Removing the listeners keeps later clicks from reaching a fragment whose view fields are now
    // null.
    fingerView.setOnClickListener(null);
    fingerView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
