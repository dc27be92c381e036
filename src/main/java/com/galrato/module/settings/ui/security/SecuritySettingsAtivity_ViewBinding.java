/*
 * Wires the four security menu rows of SecuritySettingsAtivity to its onClick method. For each row
 * id, the constructor finds the required view, stores it and attaches a debouncing listener that
 * forwards to target.onClick. unbind reverses this by clearing target and then detaching and
 * nulling each stored view.
 */
package com.galrato.module.settings.ui.security;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.settings.R;

public class SecuritySettingsAtivity_ViewBinding implements Unbinder {
    public SecuritySettingsAtivity target;

    /**
     * These fields exist only so that unbind can reach the same views the constructor wired, and
     * each one is null after unbind.
     */
    public View pwdView;
    public View securityAuthView;
    public View deviceManageView;
    public View clearAccountView;

    @UiThread
    public SecuritySettingsAtivity_ViewBinding(final SecuritySettingsAtivity target, View source) {
        this.target = target;

        View view;
        // A local variable is reused for each lookup and then copied into its field, so the order
        // of the four blocks does not matter, but every id must be present in the layout or
        // binding fails.
        view = Utils.findRequiredView(source, R.id.fl_pwd, "method 'onClick'");
        pwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_security_auth, "method 'onClick'");
        securityAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_device_manage, "method 'onClick'");
        deviceManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_clear_account, "method 'onClick'");
        clearAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A repeat unbind throws here before any view field is touched, so the listeners are never
        // detached twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Setting the listener to null breaks the link from each view back to the activity through
        // the anonymous listener.
        pwdView.setOnClickListener(null);
        pwdView = null;
        securityAuthView.setOnClickListener(null);
        securityAuthView = null;
        deviceManageView.setOnClickListener(null);
        deviceManageView = null;
        clearAccountView.setOnClickListener(null);
        clearAccountView = null;
    }
}
