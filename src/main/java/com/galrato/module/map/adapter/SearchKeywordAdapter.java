/*
 * Binds keyword search suggestions from SearchMapListBean items. Each row shows the POI title, the
 * city plus area plus snippet as the address, and the distance, and the row content is registered
 * for child clicks.
 */
package com.galrato.module.map.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.module.map.R;

public class SearchKeywordAdapter extends BaseQuickAdapter<SearchMapListBean, BaseViewHolder> {

    public SearchKeywordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchMapListBean item) {
        helper.setText(R.id.tv_name, item.getPoiItem().getTitle());
        helper.setText(R.id.tv_address, item.getPoiItem().getCityName() + item.getPoiItem().getAdName() + item.getPoiItem().getSnippet());
        // At 1000 or more the distance is divided by 1000 and shown in km, so 2345 becomes 2.3km;
        // below 1000 it stays in m.
        if (item.getDistance() >= 1000) {
            helper.setText(R.id.tv_distance, String.format("%.1f", item.getDistance() / 1000) + "km");
        } else {
            helper.setText(R.id.tv_distance, String.format("%.1f", item.getDistance()) + "m");
        }
        helper.addOnClickListener(R.id.cl_content);
    }
}
