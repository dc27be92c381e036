package com.galrato.module.mine.ui.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galrato.module.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import e.c.d_2;

/**
 * Binds the refresh layout and the list. There are no click listeners, so unbinding only nulls the
 * fields, and a second call to a() throws.
 */
public class FeedbackHistoryFragment_ViewBinding implements Unbinder {
  public FeedbackHistoryFragment target;

  public FeedbackHistoryFragment_ViewBinding(FeedbackHistoryFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = d_2.b(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = d_2.b(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void a() {
    FeedbackHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
