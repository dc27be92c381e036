/*
 * Wires the commit button of ClearAccountActivity to its OnClickViews method through a debouncing
 * listener, and keeps the view in a field so that unbind can detach the listener and release both
 * references.
 */
package com.galrato.module.settings.ui.security;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.settings.R;

public class ClearAccountActivity_ViewBinding implements Unbinder {
    public ClearAccountActivity target;

    public View commitView;

    @UiThread
    public ClearAccountActivity_ViewBinding(final ClearAccountActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'OnClickViews'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViews(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first and throwing on a repeat call makes a double unbind fail loudly
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
