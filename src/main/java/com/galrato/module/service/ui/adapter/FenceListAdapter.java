/*
 * Binds each electric-fence entry to a swipeable row showing its name, radius, reminder mode,
 * address and an on/off switch. Clicks on the content, the switch and the delete area are
 * registered for the adapter's click listener.
 */
package com.galrato.module.service.ui.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.data.network.model.ElectricFenceBean;
import com.galrato.module.service.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class FenceListAdapter extends BaseQuickAdapter<ElectricFenceBean, BaseViewHolder> {

    /**
     * A value of -1 means no row is selected, and while it stays -1 every bound row has its swipe
     * menu closed.
     */
    public int selectedPosition = -1;

    public FenceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void clearSelectedPosition() {
        selectedPosition = -1;
    }


    @Override
    public void convert(BaseViewHolder holder, ElectricFenceBean item) {
        //设置电子围栏名称
        holder.setText(R.id.tv_name, item.getFenceName());
        //设置半径长度单位
        if (item.getFenceRadius() >= 1000) {
            // Radii of 1000 or more are divided by 1000 and shown in km, while smaller ones are
            // shown in m, so a radius of 800 appears as 800m.
            holder.setText(R.id.tv_radius, (item.getFenceRadius()/1000) + "km");
        } else {
            holder.setText(R.id.tv_radius, item.getFenceRadius() + "m");
        }
        //设置提醒方式
        final boolean leaveRemind = item.getLeaveReminder() == 1;
        final boolean enterRemind = item.getEnterReminder() == 1;
        // If neither reminder flag is 1, the reminder text is cleared so a recycled view does not
        // keep its previous text.
        if (leaveRemind && enterRemind) {
            holder.setText(R.id.tv_reminder, R.string.service_fence_reminder_2);
        } else if (leaveRemind) {
            holder.setText(R.id.tv_reminder, R.string.service_fence_reminder_1);
        } else if (enterRemind) {
            holder.setText(R.id.tv_reminder, R.string.service_fence_reminder_0);
        } else {
            holder.setText(R.id.tv_reminder, "");
        }
        //设置围栏地址
        holder.setText(R.id.tv_center, item.getFenceAddress());
        Switch swFence = holder.getView(R.id.switch_fence);
        // A fence shows as enabled only when its use flag equals 1.
        swFence.setChecked(item.getFenceIsUse() == 1);

        // 处理item的滑动状态
        if (selectedPosition == -1) {
            SwipeMenuLayout layout = holder.getView(R.id.swipe_fence);
            layout.quickClose();
        }

        // These child clicks reach the adapter's item-child click listener together with the row
        // position.
        holder.addOnClickListener(R.id.cl_content);
        holder.addOnClickListener(R.id.switch_fence);
        holder.addOnClickListener(R.id.ll_delete);
    }
}
