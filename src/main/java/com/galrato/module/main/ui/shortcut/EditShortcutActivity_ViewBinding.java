/*
 * Connects EditShortcutActivity's two grids and its confirm button to views in the inflated
 * layout. Taps on the button are passed to the activity's onClick through a debouncing listener.
 * unbind clears these links and may be called only once.
 */
package com.galrato.module.main.ui.shortcut;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.main.R;

public class EditShortcutActivity_ViewBinding implements Unbinder {


    public EditShortcutActivity target;
    public View rightButtonView;

    public EditShortcutActivity_ViewBinding(EditShortcutActivity target, View source) {
        this.target = target;

        // Throws when the view is missing or is not a RecyclerView, so a layout without these ids
        // fails at bind time.
        target.mRecyclerViewCur = Utils.findRequiredViewAsType(source, R.id.recycler_view_cur, "field 'mRecyclerViewCur'", RecyclerView.class);
        target.mRecyclerViewAll = Utils.findRequiredViewAsType(source, R.id.recycler_view_all, "field 'mRecyclerViewAll'", RecyclerView.class);
        rightButtonView = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        // A debouncing listener drops rapid repeat taps, so a double tap does not run the
        // save-and-finish step twice.
        rightButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditShortcutActivity target = this.target;
        // A second call to unbind fails here, because target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerViewCur = null;
        target.mRecyclerViewAll = null;

        // Removes the listener so the button no longer holds a reference to the activity.
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}
