/*
 * Fills the nine widget fields of BatteryRemindActivity from its layout and clears them again on
 * unbind. No click listeners are set here, because the activity attaches its own switch and seek
 * bar listeners in initData. initData reads these fields, so the binding has to run before it.
 */
package com.galrato.module.settings.ui.message;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.settings.R;

public class BatteryRemindActivity_ViewBinding implements Unbinder {
  public BatteryRemindActivity target;

  public BatteryRemindActivity_ViewBinding(BatteryRemindActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and names the field in the message, so a layout change fails here rather than later in
    // initData.
    target.mSwitchRecharge = Utils.findRequiredViewAsType(source, R.id.switch_recharge_remind, "field 'mSwitchRecharge'", Switch.class);
    target.mSwitchLow = Utils.findRequiredViewAsType(source, R.id.switch_low_remind, "field 'mSwitchLow'", Switch.class);
    target.mSwitchFixed = Utils.findRequiredViewAsType(source, R.id.switch_fixed_remind, "field 'mSwitchFixed'", Switch.class);
    target.mTxtRechargeValue = Utils.findRequiredViewAsType(source, R.id.tv_recharge_value, "field 'mTxtRechargeValue'", TextView.class);
    target.mTxtLowValue = Utils.findRequiredViewAsType(source, R.id.tv_low_value, "field 'mTxtLowValue'", TextView.class);
    target.mTxtFixedValue = Utils.findRequiredViewAsType(source, R.id.tv_fixed_value, "field 'mTxtFixedValue'", TextView.class);
    target.mSeekbarRecharge = Utils.findRequiredViewAsType(source, R.id.seek_bar_recharge, "field 'mSeekbarRecharge'", SeekBar.class);
    target.mSeekbarLow = Utils.findRequiredViewAsType(source, R.id.seek_bar_low, "field 'mSeekbarLow'", SeekBar.class);
    target.mSeekbarFixed = Utils.findRequiredViewAsType(source, R.id.seek_bar_fixed, "field 'mSeekbarFixed'", SeekBar.class);
  }

  @Override
  public void unbind() {
    BatteryRemindActivity target = this.target;
    // unbind may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point all nine widget fields on the activity are null.
    target.mSwitchRecharge = null;
    target.mSwitchLow = null;
    target.mSwitchFixed = null;
    target.mTxtRechargeValue = null;
    target.mTxtLowValue = null;
    target.mTxtFixedValue = null;
    target.mSeekbarRecharge = null;
    target.mSeekbarLow = null;
    target.mSeekbarFixed = null;
  }
}
