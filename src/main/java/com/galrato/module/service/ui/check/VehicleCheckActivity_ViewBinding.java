/*
 * Connects VehicleCheckActivity to its layout: the constructor looks up each view by id, stores it
 * in the activity's public fields and routes both button clicks to the activity's onClick. unbind
 * reverses this by clearing those fields and removing the click listeners; a second call throws.
 */
package com.galrato.module.service.ui.check;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galrato.module.service.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VehicleCheckActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; unbind sets it to null.
   */
  public VehicleCheckActivity target;

  /**
   * Button views are kept here so unbind can remove their listeners even after the activity's
   * fields are nulled.
   */
  public View viewCheckStart;

  public View viewCheckRepeat;

  public VehicleCheckActivity_ViewBinding(final VehicleCheckActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, so a layout
    // mismatch fails here rather than later.
    target.mImgCheckBg = Utils.findRequiredViewAsType(source, R.id.iv_check_bg, "field 'mImgCheckBg'", ImageView.class);
    target.mTxtCheckValue = Utils.findRequiredViewAsType(source, R.id.tv_check_value, "field 'mTxtCheckValue'", TextView.class);
    target.mTxtCheckUnit = Utils.findRequiredViewAsType(source, R.id.tv_check_unit, "field 'mTxtCheckUnit'", TextView.class);
    target.mTxtCheckHint = Utils.findRequiredViewAsType(source, R.id.tv_check_hint, "field 'mTxtCheckHint'", TextView.class);
    target.mImgCheckingBg = Utils.findRequiredViewAsType(source, R.id.iv_checking_bg, "field 'mImgCheckingBg'", ImageView.class);
    target.mImgCheckingAni = Utils.findRequiredViewAsType(source, R.id.iv_checking_ani, "field 'mImgCheckingAni'", ImageView.class);
    target.mTxtCheckResultOk = Utils.findRequiredViewAsType(source, R.id.tv_result_ok, "field 'mTxtCheckResultOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_start, "field 'mBtnCheckStart' and method 'onClick'");
    target.mBtnCheckStart = Utils.castView(view, R.id.btn_check_start, "field 'mBtnCheckStart'", Button.class);
    viewCheckStart = view;
    // The debouncing listener ignores rapid repeat clicks; it passes the clicked view on, so
    // onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_repeat, "field 'mBtnCheckRepeat' and method 'onClick'");
    // Cast as TextView to match the field's declared type.
    target.mBtnCheckRepeat = Utils.castView(view, R.id.btn_check_repeat, "field 'mBtnCheckRepeat'", TextView.class);
    viewCheckRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerViewChecking = Utils.findRequiredViewAsType(source, R.id.recycler_view_checking, "field 'mRecyclerViewChecking'", RecyclerView.class);
    target.mRecyclerViewError = Utils.findRequiredViewAsType(source, R.id.recycler_view_error, "field 'mRecyclerViewError'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VehicleCheckActivity target = this.target;
    // A second unbind is an error, detected through the already-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // activity.
    this.target = null;

    target.mImgCheckBg = null;
    target.mTxtCheckValue = null;
    target.mTxtCheckUnit = null;
    target.mTxtCheckHint = null;
    target.mImgCheckingBg = null;
    target.mImgCheckingAni = null;
    target.mTxtCheckResultOk = null;
    target.mBtnCheckStart = null;
    target.mBtnCheckRepeat = null;
    target.mRecyclerViewChecking = null;
    target.mRecyclerViewError = null;

    // Listeners are removed because each one captures the activity through target.
    viewCheckStart.setOnClickListener(null);
    viewCheckStart = null;
    viewCheckRepeat.setOnClickListener(null);
    viewCheckRepeat = null;
  }
}
