/*
 * Fills each row of a list of users a digital key is currently shared with, from a DigitalKeyBean.
 * The remark, if there is one, is the main line and the mobile number goes below it; otherwise the
 * mobile number is the main line and the second line is hidden but keeps its space. Status shows
 * in use or not in use, times are formatted from epoch milliseconds, and revoke taps go to the
 * child-click listener.
 */
package com.galrato.module.mine.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.data.network.model.DigitalKeyBean;
import com.galrato.module.mine.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SharedUserAdapter extends BaseQuickAdapter<DigitalKeyBean, BaseViewHolder> {
    /**
     * Both formats use the device's default locale and time zone, and they are shared by every row
     * this adapter binds.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    public SharedUserAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, DigitalKeyBean item) {
        if (TextUtils.isEmpty(item.getRemark())) {
            holder.getView(R.id.tv_person).setVisibility(View.VISIBLE);
            // INVISIBLE keeps the row height the same whether or not a remark exists.
            holder.getView(R.id.tv_phone).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_person, item.getShareMobile());
        } else {
            holder.getView(R.id.tv_person).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_person, item.getRemark());
            holder.setText(R.id.tv_phone, item.getShareMobile());
        }
        // Only KEY_STATUS_IN_USE gets the in-use text; every other status, whatever its value,
        // shows the not-in-use text.
        holder.setText(R.id.tv_status, item.getKeyStatus() == DigitalKeyBean.KEY_STATUS_IN_USE ? R.string.mine_garage_shared_user_inuse : R.string.mine_garage_shared_user_notuse);
        holder.setText(R.id.tv_start_time, dateTimeFormat.format(new Date(item.getStartTime())));
        // The end time omits the year: month, day, hours and minutes follow the fixed prefix.
        holder.setText(R.id.tv_end_time, "到期时间：" + monthDayTimeFormat.format(new Date(item.getEndTime())));
        holder.addOnClickListener(R.id.btn_revoke);
    }
}
