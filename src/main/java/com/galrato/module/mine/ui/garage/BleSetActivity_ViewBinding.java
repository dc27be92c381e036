/*
 * Connects BleSetActivity to its layout: the two switches are assigned as display fields only,
 * while the four setting rows and the delete button get debounced click listeners that all forward
 * to onClick, which tells them apart by id. Each clickable view is also kept in a field so unbind
 * can remove its listener after nulling the switch references.
 */
package com.galrato.module.mine.ui.garage;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.mine.R;

public class BleSetActivity_ViewBinding implements Unbinder {
  public BleSetActivity target;

  public View autoUnlockView;

  public View leaveWarnView;

  public View calibrateView;

  public View repairView;

  public View deleteView;

  public BleSetActivity_ViewBinding(BleSetActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if either id is missing or the view is not a Switch.
    target.mSwitchAuto = Utils.findRequiredViewAsType(source, R.id.switch_auto, "field 'mSwitchAuto'", Switch.class);
    target.mSwitchRemind = Utils.findRequiredViewAsType(source, R.id.switch_warn, "field 'mSwitchRemind'", Switch.class);
    View view;
    // These views are bound only for clicks, so no activity field receives them and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.cl_auto_unlock, "method 'onClick'");
    autoUnlockView = view;
    // Every DebouncingOnClickListener shares one enabled flag, so a tap on any of these five views
    // blocks further clicks until its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_leave_warn, "method 'onClick'");
    leaveWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_calibrate, "method 'onClick'");
    calibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_repair, "method 'onClick'");
    repairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BleSetActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchAuto = null;
    target.mSwitchRemind = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // holds.
    autoUnlockView.setOnClickListener(null);
    autoUnlockView = null;
    leaveWarnView.setOnClickListener(null);
    leaveWarnView = null;
    calibrateView.setOnClickListener(null);
    calibrateView = null;
    repairView.setOnClickListener(null);
    repairView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
