/*
 * Connects an EditReserveActivity to its inflated layout. The constructor finds the three time
 * wheels, the temperature and mode text views and the week and duration labels by resource id and
 * stores them in the activity's fields. It then attaches a debouncing click listener to nine
 * views, and all nine forward to the single target.onClick, which tells them apart by view id.
 * Each clickable view is also kept in a field here so unbind can detach its listener. unbind may
 * run only once, after the constructor, and it nulls both the activity's fields and this object's
 * references.
 */
package com.galrato.module.control.ui.reserve;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.library.widget.wheelview.view.WheelView;
import com.galrato.module.control.R;

public class EditReserveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  public EditReserveActivity target;

  public View viewAcCool;

  public View viewAcHeat;

  public View viewWeek;

  public View viewDuration;

  public View viewTempMinus;

  public View viewTempAdd;

  public View viewRight;

  public View viewLeft;

  public View viewDelete;

  public EditReserveActivity_ViewBinding(final EditReserveActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is looked up once, then cast,
    // stored and given its listener before the next lookup overwrites it.
    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong type, and
    // the quoted text names the field in the message. A layout change that drops a view therefore
    // fails here at bind time rather than as a later null.
    target.mWheelAm = Utils.findRequiredViewAsType(source, R.id.wheel_am, "field 'mWheelAm'", WheelView.class);
    target.mWheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'mWheelHour'", WheelView.class);
    target.mWheelMin = Utils.findRequiredViewAsType(source, R.id.wheel_min, "field 'mWheelMin'", WheelView.class);
    target.mTxtTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'mTxtTempValue'", TextView.class);
    target.mTxtTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'mTxtTempUnit'", TextView.class);
    // The cool and heat labels are both a field and a click target, so the view is found once and
    // then cast instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_ac_cool, "field 'mTxtAcCool' and method 'onClick'");
    target.mTxtAcCool = Utils.castView(view, R.id.tv_ac_cool, "field 'mTxtAcCool'", TextView.class);
    viewAcCool = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ac_heat, "field 'mTxtAcHeat' and method 'onClick'");
    target.mTxtAcHeat = Utils.castView(view, R.id.tv_ac_heat, "field 'mTxtAcHeat'", TextView.class);
    viewAcHeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTxtWeek'", TextView.class);
    target.mTxtDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTxtDuration'", TextView.class);
    // From here on the views are only click targets, and the activity gets no field for them, so
    // they are reachable only through this object.
    view = Utils.findRequiredView(source, R.id.cl_week, "method 'onClick'");
    viewWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_duration, "method 'onClick'");
    viewDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temp_minus, "method 'onClick'");
    viewTempMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temp_add, "method 'onClick'");
    viewTempAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so the null check turns a repeated unbind
    // into an IllegalStateException.
    EditReserveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelAm = null;
    target.mWheelHour = null;
    target.mWheelMin = null;
    target.mTxtTempValue = null;
    target.mTxtTempUnit = null;
    target.mTxtAcCool = null;
    target.mTxtAcHeat = null;
    target.mTxtWeek = null;
    target.mTxtDuration = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer reference it after unbind.
    viewAcCool.setOnClickListener(null);
    viewAcCool = null;
    viewAcHeat.setOnClickListener(null);
    viewAcHeat = null;
    viewWeek.setOnClickListener(null);
    viewWeek = null;
    viewDuration.setOnClickListener(null);
    viewDuration = null;
    viewTempMinus.setOnClickListener(null);
    viewTempMinus = null;
    viewTempAdd.setOnClickListener(null);
    viewTempAdd = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
