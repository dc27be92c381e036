/*
 * Lists saved fence search records, putting each record's address in tv_title and its keyword in
 * tv_address, with tv_set registered as a clickable child view.
 */
package com.galrato.module.service.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;
import com.galrato.module.service.R;

public class FenceSearchAdapter extends BaseQuickAdapter<UserFenceSearchEntity, BaseViewHolder> {
    public FenceSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, UserFenceSearchEntity item) {
        holder.setText(R.id.tv_title, item.getAddress());
        holder.setText(R.id.tv_address, item.getKeyword());
        holder.addOnClickListener(R.id.tv_set);
    }
}
