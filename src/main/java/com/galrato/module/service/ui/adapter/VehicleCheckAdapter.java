/*
 * Displays vehicle-check results as sections. Headers and child rows both show the message of the
 * wrapped item t, with an ok or error icon chosen from its status flag.
 */
package com.galrato.module.service.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.module.service.R;

import app.vehicle.check.model.CheckSection;

import java.util.List;

public class VehicleCheckAdapter extends BaseSectionQuickAdapter<CheckSection, BaseViewHolder> {
    public VehicleCheckAdapter(int layoutResId, int sectionHeadResId, List<CheckSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CheckSection item) {
        holder.setText(R.id.tv_check_child, item.t.getMessage());
        // 检测结果
        if (item.t.isStatus()) {
            holder.setImageResource(R.id.iv_child_status, R.drawable.service_icon_check_item_ok);
        } else {
            holder.setImageResource(R.id.iv_child_status, R.drawable.service_icon_check_item_error);
        }
    }

    @Override
    public void convertHead(BaseViewHolder holder, CheckSection item) {
        holder.setText(R.id.tv_check_header, item.t.getMessage());
        if (item.t.isStatus()) {
            holder.setImageResource(R.id.iv_header_status, R.drawable.service_icon_check_result_ok);
        } else {
            holder.setImageResource(R.id.iv_header_status, R.drawable.service_icon_check_result_error);
        }
        // Only the header at data index 0 hides its divider, because setGone with false sets
        // line_header to gone.
        if (getData().indexOf(item) == 0) {
            holder.setGone(R.id.line_header, false);
        }
    }
}
