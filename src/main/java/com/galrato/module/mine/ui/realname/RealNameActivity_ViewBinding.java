/*
 * Connects RealNameActivity to its layout: the constructor finds web_view and stores it in
 * mWebView, and unbind clears that reference. Because target is nulled on the first unbind, a
 * second call throws IllegalStateException.
 */
package com.galrato.module.mine.ui.realname;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.mine.R;
import com.tencent.smtt.sdk.WebView;

public class RealNameActivity_ViewBinding implements Unbinder {
    public RealNameActivity target;

    public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        RealNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
