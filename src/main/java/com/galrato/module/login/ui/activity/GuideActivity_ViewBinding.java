/*
 * Wires only a click listener, and no fields, to the required start button, and removes it again
 * on unbind.
 */
package com.galrato.module.login.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.login.R;

/**
 * Binds the guide's start button to GuideActivity.onClick.
 */
public class GuideActivity_ViewBinding implements Unbinder {
    public GuideActivity target;

    public View startView;

    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        // A required lookup, so a layout without btn_start fails as soon as the binding is
        // created.
        startView = Utils.findRequiredView(source, R.id.btn_start, "method 'onClick'");
        // Debounced, so rapid repeated taps do not each start the login screen.
        startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing twice throws; target doubles as the cleared marker.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        startView.setOnClickListener(null);
        startView = null;
    }
}
