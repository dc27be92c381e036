/*
 * Connects BleCalibrationActivity's two step texts and its calibrate button to views inside the
 * given root. Clicks on both the calibrate and skip buttons are routed to the activity's onClick,
 * which tells them apart by id. unbind undoes all of this and may be called only once.
 */
package com.galrato.module.control.ui.ble;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.control.R;

public class BleCalibrationActivity_ViewBinding implements Unbinder {
  public BleCalibrationActivity target;

  public View calibrateView;

  public View skipView;

  public BleCalibrationActivity_ViewBinding(final BleCalibrationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.mTxtStep = Utils.findRequiredViewAsType(source, R.id.tv_calibrate_step, "field 'mTxtStep'", TextView.class);
    target.mTxtStepHint = Utils.findRequiredViewAsType(source, R.id.tv_calibrate_hint, "field 'mTxtStepHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_calibrate, "field 'mBtnCalibrate' and method 'onClick'");
    target.mBtnCalibrate = Utils.castView(view, R.id.btn_calibrate, "field 'mBtnCalibrate'", Button.class);
    calibrateView = view;
    // DebouncingOnClickListener ignores clicks that arrive before a previous click has been fully
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onClick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BleCalibrationActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTxtStep = null;
    target.mTxtStepHint = null;
    target.mBtnCalibrate = null;

    // Removing the listeners stops the button views from holding the binding and, through it, the
    // activity.
    calibrateView.setOnClickListener(null);
    calibrateView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
