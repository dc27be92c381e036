/*
 * Connects a WeekSelectDialogFragment to its inflated dialog layout. The seven day rows and the
 * cancel and confirm buttons each get a debouncing click listener that forwards to the fragment's
 * single onClick method, which switches on the view id. Each of these views is kept here so unbind
 * can detach its listener. The seven checkboxes are collected in order into the fragment's
 * mCbWeekList. unbind clears that list and all listeners, and it may run only once.
 */
package com.galrato.module.control.ui.reserve;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.control.R;

public class WeekSelectDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is the signal that makes a second call throw.
   */
  public WeekSelectDialogFragment target;

  public View viewWeek1;

  public View viewWeek2;

  public View viewWeek3;

  public View viewWeek4;

  public View viewWeek5;

  public View viewWeek6;

  public View viewWeek7;

  public View viewCancel;

  public View viewConfirm;

  public WeekSelectDialogFragment_ViewBinding(final WeekSelectDialogFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view in turn before it is stored in its own
    // field.
    View view;
    // Throws at bind time if the layout lacks this id, and the quoted text names the method the
    // view was bound for.
    view = Utils.findRequiredView(source, R.id.cl_week1, "method 'onClick'");
    viewWeek1 = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so a fast double tap
    // on a row toggles its day once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_week2, "method 'onClick'");
    viewWeek2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_week3, "method 'onClick'");
    viewWeek3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_week4, "method 'onClick'");
    viewWeek4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_week5, "method 'onClick'");
    viewWeek5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_week6, "method 'onClick'");
    viewWeek6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_week7, "method 'onClick'");
    viewWeek7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order of the arguments is the order of the list, so cb_week1 becomes index 0 and
    // cb_week7 index 6, matching the day numbers the fragment builds and parses. Each lookup is
    // required and throws if its view is missing, so the list always holds all seven boxes.
    target.mCbWeekList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.cb_week1, "field 'mCbWeekList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_week2, "field 'mCbWeekList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_week3, "field 'mCbWeekList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_week4, "field 'mCbWeekList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_week5, "field 'mCbWeekList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_week6, "field 'mCbWeekList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_week7, "field 'mCbWeekList'", CheckBox.class));
  }

  @Override
  public void unbind() {
    WeekSelectDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the list reference is dropped, because no listeners were attached to the checkboxes
    // here.
    target.mCbWeekList = null;

    // Clearing each listener drops the anonymous class that holds the fragment, so the views stop
    // referencing it.
    viewWeek1.setOnClickListener(null);
    viewWeek1 = null;
    viewWeek2.setOnClickListener(null);
    viewWeek2 = null;
    viewWeek3.setOnClickListener(null);
    viewWeek3 = null;
    viewWeek4.setOnClickListener(null);
    viewWeek4 = null;
    viewWeek5.setOnClickListener(null);
    viewWeek5 = null;
    viewWeek6.setOnClickListener(null);
    viewWeek6 = null;
    viewWeek7.setOnClickListener(null);
    viewWeek7 = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
