/*
 * Binds one saved favorite per list row, showing its title, its address and its creation time
 * string as received. It registers the row's content area for child clicks, which
 * MapFavoritesActivity turns into an activity result.
 */
package com.galrato.module.map.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.data.network.model.CollectListBean;
import com.galrato.module.map.R;

public class MapFavoritesAdapter extends BaseQuickAdapter<CollectListBean.ListBean, BaseViewHolder> {

    public MapFavoritesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectListBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.addOnClickListener(R.id.cl_content);
    }
}
