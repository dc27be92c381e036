/*
 * Displays vehicle-check results as sections that show only the message of each wrapped item t, in
 * tv_check_header for headers and tv_check_child for child rows, with no status icon.
 */
package com.galrato.module.service.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.module.service.R;

import app.vehicle.check.model.CheckSection;

import java.util.List;

public class VehicleCheckResultAdapter extends BaseSectionQuickAdapter<CheckSection, BaseViewHolder> {
    public VehicleCheckResultAdapter(int layoutResId, int sectionHeadResId, List<CheckSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CheckSection item) {
        holder.setText(R.id.tv_check_child, item.t.getMessage());
    }

    @Override
    public void convertHead(BaseViewHolder holder, CheckSection item) {
        holder.setText(R.id.tv_check_header, item.t.getMessage());
    }
}
