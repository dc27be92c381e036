/*
 * Renders each service entry as an icon plus a label, and makes the row's cl_service_list view
 * report clicks to the item-child click listener.
 */
package com.galrato.module.service.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.module.service.R;

import app.vehicle.check.model.CheckItemInfo;

public class ServiceListAdapter extends BaseQuickAdapter<CheckItemInfo, BaseViewHolder> {

    public ServiceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, CheckItemInfo item) {
       // getCode holds a drawable resource id here, since ServiceFragment fills it with R.drawable
       // values.
       holder.setImageResource(R.id.iv_list_title, item.getCode());
       holder.setText(R.id.tv_list_title, item.getLabel());
       holder.addOnClickListener(R.id.cl_service_list);
    }
}
