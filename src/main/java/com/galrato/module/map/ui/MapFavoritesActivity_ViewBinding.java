/*
 * Binds a MapFavoritesActivity's view fields to views found under a source view, and forwards
 * clicks on the right-hand text view to the activity's onClick. The constructor fills all four
 * fields; unbind clears them and removes the listener, and may run only once.
 */
package com.galrato.module.map.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.map.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MapFavoritesActivity_ViewBinding implements Unbinder {
    public MapFavoritesActivity target;

    /**
     * Kept so unbind can still detach the click listener after the activity's own field is
     * cleared.
     */
    public View txtRightView;

    public MapFavoritesActivity_ViewBinding(final MapFavoritesActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the description string names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTxtRight' and method 'onClick'");
        target.mTxtRight = Utils.castView(view, R.id.tv_right, "field 'mTxtRight'", TextView.class);
        txtRightView = view;
        // Debounces repeated clicks before passing the clicked view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTxtEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        MapFavoritesActivity target = this.target;

        // A second unbind finds target null and throws, so each binding unbinds once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTxtRight = null;
            target.mRefreshLayout = null;
            target.mRecyclerView = null;
            target.mTxtEmpty = null;

            // Removing the listener drops the anonymous class's reference to the activity.
            txtRightView.setOnClickListener(null);
            txtRightView = null;
        }
    }
}
