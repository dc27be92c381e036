/*
 * Binds DeviceManageActivity: it fills its three view fields from the layout and forwards clicks
 * on the header edit icon to onClick through a debouncing listener. unbind clears the target's
 * view fields and the stored edit view, so the activity must not touch those fields afterwards.
 */
package com.galrato.module.settings.ui.security.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.settings.R;

public class DeviceManageActivity_ViewBinding implements Unbinder {
    public DeviceManageActivity target;

    public View phoneEditView;

    @UiThread
    public DeviceManageActivity_ViewBinding(final DeviceManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both requires the view and casts it to the given class, so a
        // missing id or a view of the wrong type fails during binding.
        target.mCurDeviceTime = Utils.findRequiredViewAsType(source, R.id.tv_recent_time, "field 'mCurDeviceTime'", TextView.class);
        target.mCurDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mCurDeviceName'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Only the header edit icon is bound here, and edit taps on list rows reach the activity
        // through the adapter's child-click listener instead.
        view = Utils.findRequiredView(source, R.id.iv_phone_edit, "method 'onClick'");
        phoneEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the method clear the field first and still null the
        // activity's view fields afterwards.
        DeviceManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, mCurDeviceTime, mCurDeviceName and mRecyclerView are null, so any late
        // presenter callback that writes to them would fail.
        target.mCurDeviceTime = null;
        target.mCurDeviceName = null;
        target.mRecyclerView = null;

        phoneEditView.setOnClickListener(null);
        phoneEditView = null;
    }
}
