/*
 * Connects ControlPwdSetActivity to its layout: the three text fields and the visibility check box
 * are stored in the activity's fields, and clicks on the forget link and the right title icon are
 * forwarded to the activity's onClick. Both click views are kept so unbind() can remove their
 * listeners.
 */
package com.galrato.module.settings.ui.security.password;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;

import com.galrato.module.settings.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ControlPwdSetActivity_ViewBinding implements Unbinder {
  public ControlPwdSetActivity target;

  public View forgetView;
  public View rightView;

  public ControlPwdSetActivity_ViewBinding(final ControlPwdSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // keep all these ids.
    target.mEditCur = Utils.findRequiredViewAsType(source, R.id.et_cur, "field 'mEditCur'", EditText.class);
    target.mCbPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_cur_visible, "field 'mCbPwdVisible'", CheckBox.class);
    target.mEditNew = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'mEditNew'", EditText.class);
    target.mEditConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'mEditConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    forgetView = view;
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
    ControlPwdSetActivity target = this.target;
    if (target == null) {
      // A second unbind() throws, since the first one already cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEditCur = null;
    target.mCbPwdVisible = null;
    target.mEditNew = null;
    target.mEditConfirm = null;

    // Clearing the listeners stops the views from reaching the activity after unbinding.
    forgetView.setOnClickListener(null);
    forgetView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
