/*
 * Binds ShareHistoryActivity's recycler_view and tv_empty to its fields in the constructor,
 * failing with the field name if either view is absent from the layout, and nulls both fields on
 * unbind. target is cleared first, so calling unbind a second time throws IllegalStateException
 * instead of unbinding again.
 */
package com.galrato.module.mine.ui.share;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.mine.R;

public class ShareHistoryActivity_ViewBinding implements Unbinder {
    public ShareHistoryActivity target;

    public ShareHistoryActivity_ViewBinding(ShareHistoryActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTxtEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTxtEmpty = null;
    }
}
