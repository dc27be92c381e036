package com.galrato.module.settings.ui.security.password;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;

import com.galrato.module.settings.R;

import e.c.b;
import e.c.d_2;

/**
 * Binds the three inputs and the visibility checkbox of ControlPwdSetActivity and the clicks on
 * the forget link and the right title icon.
 */
public class ControlPwdSetActivity_ViewBinding implements Unbinder {
  public ControlPwdSetActivity target;

  public View forgetView;
  public View rightView;

  public ControlPwdSetActivity_ViewBinding(final ControlPwdSetActivity target, View source) {
    this.target = target;

    View view;
    // Only fields are bound here; the checkbox gets its listener in initData.
    target.mEditCur = d_2.b(source, R.id.et_cur, "field 'mEditCur'", EditText.class);
    target.mCbPwdVisible = d_2.b(source, R.id.cb_cur_visible, "field 'mCbPwdVisible'", CheckBox.class);
    target.mEditNew = d_2.b(source, R.id.et_new, "field 'mEditNew'", EditText.class);
    target.mEditConfirm = d_2.b(source, R.id.et_confirm, "field 'mEditConfirm'", EditText.class);
    view = d_2.a(source, R.id.tv_forget, "method 'onClick'");
    forgetView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = d_2.a(source, R.id.iv_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void a() {
    ControlPwdSetActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEditCur = null;
    target.mCbPwdVisible = null;
    target.mEditNew = null;
    target.mEditConfirm = null;

    forgetView.setOnClickListener(null);
    // The listeners are removed before the references go, so the views keep no link to the
    // activity.
    forgetView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
