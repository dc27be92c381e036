/*
 * Shows stored search history entries, one per row, with the title and an address built by joining
 * address, district and detail without separators. The content area is registered for child
 * clicks.
 */
package com.galrato.module.map.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.data.db.entity.UserSearchEntity;
import com.galrato.module.map.R;

public class SearchHistoryAdapter extends BaseQuickAdapter<UserSearchEntity, BaseViewHolder> {

    public SearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, UserSearchEntity item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_address, item.getAddress() + item.getDistrict() + item.getDetail());
        helper.addOnClickListener(R.id.cl_content);
    }
}
