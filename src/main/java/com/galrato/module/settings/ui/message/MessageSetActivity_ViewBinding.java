/*
 * Binds MessageSetActivity to its layout. The constructor assigns seven widget fields, namely the
 * master switch, its label and five reminder switches, and gives six rows click listeners that all
 * call the same onClick, which branches on the view id. Each row view is kept in its own field so
 * unbind can detach its listener. unbind then sets the activity's widget fields and these row
 * fields to null.
 */
package com.galrato.module.settings.ui.message;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.settings.R;

public class MessageSetActivity_ViewBinding implements Unbinder {
  public MessageSetActivity target;

  public View batteryRemindView;

  public View startRemindView;

  public View offRemindView;

  public View failureRemindView;

  public View doorRemindView;

  public View lightRemindView;

  public MessageSetActivity_ViewBinding(final MessageSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or the view is
    // not of the given type, so binding fails at once on a mismatched layout.
    target.mAllRemindSwitch = Utils.findRequiredViewAsType(source, R.id.switch_all, "field 'mAllRemindSwitch'", Switch.class);
    target.mTxtSwitchAll = Utils.findRequiredViewAsType(source, R.id.tv_switch_all, "field 'mTxtSwitchAll'", TextView.class);
    target.mStarRemindSwitch = Utils.findRequiredViewAsType(source, R.id.switch_start_remind, "field 'mStarRemindSwitch'", Switch.class);
    target.mOffRemindSwitch = Utils.findRequiredViewAsType(source, R.id.switch_off_remind, "field 'mOffRemindSwitch'", Switch.class);
    target.mFailureRemindSwitch = Utils.findRequiredViewAsType(source, R.id.switch_failure_remind, "field 'mFailureRemindSwitch'", Switch.class);
    target.mDoorRemindSwitch = Utils.findRequiredViewAsType(source, R.id.switch_door_remind, "field 'mDoorRemindSwitch'", Switch.class);
    target.mLightRemindSwitch = Utils.findRequiredViewAsType(source, R.id.switch_light_remind, "field 'mLightRemindSwitch'", Switch.class);
    // The listener only forwards the view, so all branching on the row stays in the activity's
    // onClick.
    view = Utils.findRequiredView(source, R.id.fl_battery_remind, "method 'onClick'");
    batteryRemindView = view;
    // DebouncingOnClickListener ignores a click that arrives before it is re-enabled on the next
    // main-thread pass, so a fast double tap on this row starts BatteryRemindActivity once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks land on the row container rather than on mStarRemindSwitch, and onClick reads the
    // switch only to work out the requested state.
    view = Utils.findRequiredView(source, R.id.fl_start_remind, "method 'onClick'");
    startRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_off_remind, "method 'onClick'");
    offRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The failure, door and light rows are wired the same way and reach onClick with their own
    // ids.
    view = Utils.findRequiredView(source, R.id.fl_failure_remind, "method 'onClick'");
    failureRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_door_remind, "method 'onClick'");
    doorRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_light_remind, "method 'onClick'");
    lightRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageSetActivity target = this.target;
    // Guards against a second unbind, which would otherwise call into row fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllRemindSwitch = null;
    target.mTxtSwitchAll = null;
    target.mStarRemindSwitch = null;
    target.mOffRemindSwitch = null;
    target.mFailureRemindSwitch = null;
    target.mDoorRemindSwitch = null;
    target.mLightRemindSwitch = null;

    // Removing the listeners drops the references to the activity that each anonymous listener
    // holds through the captured target.
    batteryRemindView.setOnClickListener(null);
    batteryRemindView = null;
    startRemindView.setOnClickListener(null);
    startRemindView = null;
    offRemindView.setOnClickListener(null);
    offRemindView = null;
    failureRemindView.setOnClickListener(null);
    failureRemindView = null;
    doorRemindView.setOnClickListener(null);
    doorRemindView = null;
    lightRemindView.setOnClickListener(null);
    lightRemindView = null;
  }
}
