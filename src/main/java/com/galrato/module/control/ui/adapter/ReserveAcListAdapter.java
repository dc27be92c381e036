/*
 * Fills each reservation row with its time, duration label, temperature, repeat days and switch
 * state. It registers three clickable children so the owner's child-click listener can tell
 * content, toggle and delete taps apart by view id. selectedPosition lets the owner make every row
 * that gets rebound collapse its swipe menu.
 */
package com.galrato.module.control.ui.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.data.network.model.AcTaskBean;
import com.galrato.module.control.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.control.widget.ScheduleFormatter;

/**
 * 预约空调列表数据适配器
 */
public class ReserveAcListAdapter extends BaseQuickAdapter<AcTaskBean.DataBean, BaseViewHolder> {
    /**
     * -1 means no row is being acted on. While it holds that value, each bind closes that row's
     * swipe menu.
     */
    public int selectedPosition = -1;

    public ReserveAcListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void clearSelectedPosition() {
        selectedPosition = -1;
    }

    /**
     * 记录当前位置，为 -1 时收起滑动菜单
     * @param position
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void convert(BaseViewHolder holder, AcTaskBean.DataBean item) {
        // The reservation time is trimmed. The temperature has the degree Celsius sign appended,
        // so 26 is shown as 26 followed by that sign.
        holder.setText(R.id.tv_time, item.getReservationTime().trim())
                .setText(R.id.tv_duration, ScheduleFormatter.getDurationLabel(item.getDuration()))
                .setText(R.id.tv_temp, item.getTemperature() + "\u2103")
                .setText(R.id.tv_week, ScheduleFormatter.formatRepeatDays(item.getDayOfWeek()));
        ((Switch) holder.getView(R.id.switch_reserve)).setChecked(item.getSwitchStatus());
        // Rows are only ever collapsed here. With a real position set, each row keeps whatever
        // swipe state it had when it is rebound.
        if (selectedPosition == -1) {
            SwipeMenuLayout layout = (SwipeMenuLayout) holder.getView(R.id.swipe_reserve);
            layout.quickClose();
        }

        holder.addOnClickListener(R.id.cl_content);
        holder.addOnClickListener(R.id.switch_reserve);
        holder.addOnClickListener(R.id.ll_delete);
    }
}
