/*
 * Binds the countdown skip view into WelcomeActivity.mWelcomeSkip and clears it again in unbind().
 * A second unbind() call throws IllegalStateException because target is already null.
 */
package com.galrato.module.login.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.login.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    public WelcomeActivity target;

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, final View source) {
        this.target = target;
        target.mWelcomeSkip = Utils.findRequiredViewAsType(source, R.id.welcome_skip, "field 'mWelcomeSkip'", CountDownProgressView.class);
    }

    @Override
    public void unbind() {
        final WelcomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mWelcomeSkip = null;
    }
}
