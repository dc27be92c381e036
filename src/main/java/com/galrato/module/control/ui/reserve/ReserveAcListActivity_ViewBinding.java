/*
 * Connects a ReserveAcListActivity to its layout by finding the recycler view and the empty-state
 * text by id, and unbind clears both fields again.
 */
package com.galrato.module.control.ui.reserve;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.control.R;

public class ReserveAcListActivity_ViewBinding implements Unbinder {
  public ReserveAcListActivity target;

  public ReserveAcListActivity_ViewBinding(ReserveAcListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTxtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ReserveAcListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtEmpty = null;
  }
}
