/*
 * Attaches TrackPageFragment to its inflated layout. The constructor finds nine views by id and
 * assigns each to the matching fragment field, and unbind sets all nine back to null. Each lookup
 * names its field in the failure message, so a layout missing one of these ids fails at bind time,
 * not later with a null field. unbind works once per binding; a second call throws because the
 * fragment reference is already cleared.
 */
package com.galrato.module.service.ui.track;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galrato.module.service.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class TrackPageFragment_ViewBinding implements Unbinder {
  public TrackPageFragment fragment;

  public TrackPageFragment_ViewBinding(TrackPageFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mClMonthTotal = Utils.findRequiredViewAsType(source, R.id.cl_month_total, "field 'mClMonthTotal'", ConstraintLayout.class);
    fragment.mTxtMileageTitle = Utils.findRequiredViewAsType(source, R.id.tv_mileage_title, "field 'mTxtMileageTitle'", TextView.class);
    fragment.mTxtMileageTotal = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTxtMileageTotal'", TextView.class);
    fragment.mTxtDurationTotal = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTxtDurationTotal'", TextView.class);
    fragment.mTxtTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTxtTimes'", TextView.class);
    fragment.mClEdit = Utils.findRequiredViewAsType(source, R.id.cl_edit, "field 'mClEdit'", ConstraintLayout.class);
    fragment.mCbDelAll = Utils.findRequiredViewAsType(source, R.id.cb_del_all, "field 'mCbDelAll'", CheckBox.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrackPageFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Clearing these drops the fragment's hold on the destroyed views, so fragment code that runs
    // after this must not touch them.
    fragment.mClMonthTotal = null;
    fragment.mTxtMileageTitle = null;
    fragment.mTxtMileageTotal = null;
    fragment.mTxtDurationTotal = null;
    fragment.mTxtTimes = null;
    fragment.mClEdit = null;
    fragment.mCbDelAll = null;
    fragment.mRefreshLayout = null;
    fragment.mRecyclerView = null;
  }
}
