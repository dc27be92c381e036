/*
 * Connects AutoDownloadSetActivity to its inflated layout. The constructor assigns mTxtDownload
 * and routes clicks on the cl_auto row to onClickViews. unbind reverses both so the activity's
 * view references can be dropped.
 */
package com.galrato.module.settings.ui.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.settings.R;

public class AutoDownloadSetActivity_ViewBinding implements Unbinder {
  public AutoDownloadSetActivity target;

  /**
   * Kept so unbind can detach the click listener from the row.
   */
  public View autoView;

  public AutoDownloadSetActivity_ViewBinding(final AutoDownloadSetActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTxtDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_auto, "method 'onClickViews'");
    autoView = view;
    // DebouncingOnClickListener drops a click that arrives before it is re-enabled on the next
    // main-thread pass, so a quick double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoDownloadSetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDownload = null;

    autoView.setOnClickListener(null);
    autoView = null;
  }
}
