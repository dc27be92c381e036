/*
 * Binds TrafficOrderActivity's WebView and ProgressBar by id, failing if either is missing. unbind
 * nulls both fields, and a second unbind throws IllegalStateException.
 */
package com.galrato.module.service.ui.traffic;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.service.R;
import com.tencent.smtt.sdk.WebView;

public class TrafficOrderActivity_ViewBinding implements Unbinder {
  public TrafficOrderActivity target;

  public TrafficOrderActivity_ViewBinding(TrafficOrderActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TrafficOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
