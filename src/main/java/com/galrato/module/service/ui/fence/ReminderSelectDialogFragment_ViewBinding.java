/*
 * Butter Knife binding for the reminder sheet. It fills both checkbox fields and routes the two
 * rows, cancel and confirm to the fragment's onClick through DebouncingOnClickListener, which
 * drops further clicks until a reset posted to the main thread runs. unbind clears the fields and
 * the listeners it set.
 */
package com.galrato.module.service.ui.fence;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.service.R;

public class ReminderSelectDialogFragment_ViewBinding implements Unbinder {
    public ReminderSelectDialogFragment target;
    public View reminder1View;
    public View reminder2View;
    public View cancelView;
    public View confirmView;

    public ReminderSelectDialogFragment_ViewBinding(final ReminderSelectDialogFragment target, View source) {
        this.target = target;
        // The checkboxes are bound first; a missing id, or a view that is not a CheckBox, throws
        // here.
        target.mCbReminder1 = Utils.findRequiredViewAsType(source, R.id.cb_reminder1, "field 'mCbReminder1'", CheckBox.class);
        target.mCbReminder2 = Utils.findRequiredViewAsType(source, R.id.cb_reminder2, "field 'mCbReminder2'", CheckBox.class);
        // The row container cl_reminder1 receives the click that is forwarded to onClick.
        View view = Utils.findRequiredView(source, R.id.cl_reminder1, "method 'onClick'");
        this.reminder1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same forwarding for the second row, which toggles mCbReminder2 under the
        // keep-one-checked rule.
        View view2 = Utils.findRequiredView(source, R.id.cl_reminder2, "method 'onClick'");
        this.reminder2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        this.cancelView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Confirm makes onClick read both boxes and pass them to the listener.
        View view4 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        this.confirmView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind again finds target null and throws IllegalStateException.
        ReminderSelectDialogFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mCbReminder1 = null;
            target.mCbReminder2 = null;
            // Removing each listener drops the anonymous class that holds the fragment.
            this.reminder1View.setOnClickListener(null);
            this.reminder1View = null;
            this.reminder2View.setOnClickListener(null);
            this.reminder2View = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
