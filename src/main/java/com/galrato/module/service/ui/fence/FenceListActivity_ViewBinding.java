/*
 * Butter Knife binding that fills the activity's mRecyclerView and mTxtEmpty from the inflated
 * layout; findRequiredViewAsType throws if either id is missing or has the wrong type.
 */
package com.galrato.module.service.ui.fence;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.service.R;

public class FenceListActivity_ViewBinding implements Unbinder {
    public FenceListActivity target;

    public FenceListActivity_ViewBinding(FenceListActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTxtEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulls both fields so the activity stops holding the views; a second unbind finds target
        // null and throws.
        FenceListActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mRecyclerView = null;
            target.mTxtEmpty = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
