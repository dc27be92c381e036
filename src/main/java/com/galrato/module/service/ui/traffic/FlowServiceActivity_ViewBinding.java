/*
 * Binds FlowServiceActivity's tab bar, both charts, their container layouts and the two usage text
 * views to views found by id in the given root view. unbind clears them again. Each lookup fails
 * with an exception naming the field if the view is missing or has the wrong type.
 */
package com.galrato.module.service.ui.traffic;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.galrato.module.service.R;

public class FlowServiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null also marks the binding as cleared.
   */
  public FlowServiceActivity target;

  public FlowServiceActivity_ViewBinding(FlowServiceActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mClChartDay = Utils.findRequiredViewAsType(source, R.id.cl_chart_day, "field 'mClChartDay'", ConstraintLayout.class);
    target.mChartDay = Utils.findRequiredViewAsType(source, R.id.chart_day, "field 'mChartDay'", LineChart.class);
    target.mClDay = Utils.findRequiredViewAsType(source, R.id.cl_last_day, "field 'mClDay'", ConstraintLayout.class);
    target.mTxtDayUsed = Utils.findRequiredViewAsType(source, R.id.tv_day_flow_value, "field 'mTxtDayUsed'", TextView.class);
    target.mClChartMonth = Utils.findRequiredViewAsType(source, R.id.cl_chart_month, "field 'mClChartMonth'", ConstraintLayout.class);
    target.mChartMonth = Utils.findRequiredViewAsType(source, R.id.chart_month, "field 'mChartMonth'", LineChart.class);
    target.mClMonth = Utils.findRequiredViewAsType(source, R.id.cl_last_month, "field 'mClMonth'", ConstraintLayout.class);
    target.mTxtMonthUsed = Utils.findRequiredViewAsType(source, R.id.tv_month_flow_value, "field 'mTxtMonthUsed'", TextView.class);
  }

  @Override
  public void unbind() {
    FlowServiceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mClChartDay = null;
    target.mChartDay = null;
    target.mClDay = null;
    target.mTxtDayUsed = null;
    target.mClChartMonth = null;
    target.mChartMonth = null;
    target.mClMonth = null;
    target.mTxtMonthUsed = null;
  }
}
