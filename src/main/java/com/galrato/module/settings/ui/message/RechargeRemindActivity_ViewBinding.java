/*
 * Wires the two reminder rows of RechargeRemindActivity to its onClick method and undoes that
 * wiring on unbind. The constructor finds each required view in the source tree and attaches a
 * debouncing listener that forwards the click to the target. It keeps each view in a field so that
 * unbind can detach the listener later.
 */
package com.galrato.module.settings.ui.message;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.settings.R;

public class RechargeRemindActivity_ViewBinding implements Unbinder {
    public RechargeRemindActivity target;

    public View startRemindView;
    public View endRemindView;

    @UiThread
    public RechargeRemindActivity_ViewBinding(final RechargeRemindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once, with the given description in its message, if the layout
        // has no view with this id, so a renamed layout id surfaces when binding rather than on
        // click.
        view = Utils.findRequiredView(source, R.id.fl_start_remind, "method 'onClick'");
        startRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_end_remind, "method 'onClick'");
        endRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of doing nothing, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        startRemindView.setOnClickListener(null);
        startRemindView = null;
        endRemindView.setOnClickListener(null);
        endRemindView = null;
    }
}
