/*
 * Connects UserPolicyActivity's mWebView to the web_view view in the inflated layout, and clears
 * that reference on unbind.
 */
package com.galrato.basemodule.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.basemodule.R;
import com.tencent.smtt.sdk.WebView;

public class UserPolicyActivity_ViewBinding implements Unbinder {
  public UserPolicyActivity target;

  public UserPolicyActivity_ViewBinding(UserPolicyActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override public void unbind() {
    UserPolicyActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
