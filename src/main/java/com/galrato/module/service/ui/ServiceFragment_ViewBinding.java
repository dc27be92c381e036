/*
 * Binds ServiceFragment's RecyclerView field to the view R.id.recycle_service found in the given
 * root view, and clears that field again on unbind.
 */
package com.galrato.module.service.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.service.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  public ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such view or if the view is not a RecyclerView.
    target.mRecyclerService = Utils.findRequiredViewAsType(source, R.id.recycle_service, "field 'mRecyclerService'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind throws, because target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerService = null;
  }
}
