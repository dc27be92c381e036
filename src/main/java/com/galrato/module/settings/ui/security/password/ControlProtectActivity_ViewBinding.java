/*
 * Connects ControlProtectActivity to its layout: the four switches are looked up by id and stored
 * in the activity's fields, and each of the four rows gets a click listener that forwards to the
 * activity's onClick. unbind() reverses this and may run only once.
 */
package com.galrato.module.settings.ui.security.password;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;

import com.galrato.module.settings.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the four switches and the four click rows of ControlProtectActivity, and undoes it in unbind().
 */
public class ControlProtectActivity_ViewBinding implements Unbinder {
  public ControlProtectActivity target;

  public View doorView;
  public View whistleView;
  public View lightView;
  public View airView;

  public ControlProtectActivity_ViewBinding(final ControlProtectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or is not a Switch, naming the field
    // in the message.
    target.mDoorSwitch = Utils.findRequiredViewAsType(source, R.id.switch_door, "field 'mDoorSwitch'", Switch.class);
    target.mWhistleSwitch = Utils.findRequiredViewAsType(source, R.id.switch_whistle, "field 'mWhistleSwitch'", Switch.class);
    target.mLightSwitch = Utils.findRequiredViewAsType(source, R.id.switch_light, "field 'mLightSwitch'", Switch.class);
    target.mAirSwitch = Utils.findRequiredViewAsType(source, R.id.switch_air, "field 'mAirSwitch'", Switch.class);
    // The row views are kept in fields so unbind() can take their listeners off again.
    view = Utils.findRequiredView(source, R.id.fl_door, "method 'onClick'");
    doorView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap cannot open the password screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_whistle, "method 'onClick'");
    whistleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_light, "method 'onClick'");
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_air, "method 'onClick'");
    airView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is cleared before anything else, so a second call
    // hits the null check and throws.
    ControlProtectActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mDoorSwitch = null;
    target.mWhistleSwitch = null;
    target.mLightSwitch = null;
    target.mAirSwitch = null;

    // Listeners come off before the row references are dropped, so the rows stop holding listeners
    // that refer back to the activity.
    doorView.setOnClickListener(null);
    doorView = null;
    whistleView.setOnClickListener(null);
    whistleView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    airView.setOnClickListener(null);
    airView = null;
  }
}
