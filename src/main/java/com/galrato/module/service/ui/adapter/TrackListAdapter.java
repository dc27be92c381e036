/*
 * Renders driving-track records as rows showing a rounded map snapshot, start and end times,
 * addresses, mileage, duration and average speed. It also supports a bulk-delete edit mode.
 * setEditMode decides whether every row is scrolled open to reveal its delete area. checkedItems
 * records which data indices are ticked, and callers change and read it through setItemChecked and
 * getCheckedItems.
 */
package com.galrato.module.service.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.data.network.model.TrackListBean;
import com.galrato.module.service.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TrackListAdapter extends BaseQuickAdapter<TrackListBean.ListBean, BaseViewHolder> {

    public SimpleDateFormat fullDateFormat, dateFormat, timeFormat;
    public boolean editMode;
    /**
     * Keyed by index in getData(), not by adapter position, and any key that is missing reads as
     * false.
     */
    public SparseBooleanArray checkedItems;

    public TrackListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        // Parses the start and end time strings of each record. The two display formats below use
        // the default locale, so the AM/PM marker in dateFormat is localized.
        fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("yyyy.MM.dd a", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        checkedItems = new SparseBooleanArray();
    }

    @Override
    public void convert(BaseViewHolder holder, TrackListBean.ListBean item) {
        //加载轨迹截图
        ImageView trackMap = holder.getView(R.id.iv_track);
        RoundedCornersTransformation gpuTransformation =
                new RoundedCornersTransformation(16, 0,
                        RoundedCornersTransformation.CornerType.ALL);

        // The image is first cropped to fill the view and then has all corners rounded with radius
        // 16, so the rounding is applied to the cropped image.
        MultiTransformation<Bitmap> multiTransformation =
                new MultiTransformation<>(new CenterCrop(), gpuTransformation);

        Glide.with(mContext).load(item.getTrackMap())
                .placeholder(R.drawable.service_icon_track_default)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(trackMap);
        //处理行驶开始时间和结束时间
        try {
            Date startDate = fullDateFormat.parse(item.getStartDriveTime());
            Date endDate = fullDateFormat.parse(item.getEndDriveTime());
            holder.setText(R.id.tv_start_time, dateFormat.format(startDate));
            holder.setText(R.id.tv_end_time, timeFormat.format(startDate) + " - " + timeFormat.format(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_address_start, item.getStartAddress());
        holder.setText(R.id.tv_address_end, item.getEndAddress());
        holder.setText(R.id.tv_mileage, item.getDrivingMileage() + "km");
        //处理行驶时间显示
        long trackTime = item.getDrivingTime();
        StringBuilder timeBuilder = new StringBuilder();
        // The duration is split by 60 into two zero-padded parts. For example, 754 gives 12 and 34
        // and shows as 12:34. Any value of 6000 or more gives a first part of three digits, such
        // as 100:00.
        long minutes = trackTime / 60;
        timeBuilder.append(minutes < 10 ? "0" + minutes : "" + minutes).append(":");
        long seconds = trackTime % 60;
        timeBuilder.append(seconds < 10 ? "0" + seconds : "" + seconds);
        holder.setText(R.id.tv_time, timeBuilder.toString());
        // Rounded to a whole number, so 42.6 shows as 43km/h.
        holder.setText(R.id.tv_speed, String.format("%.0f",item.getAverageSpeed()) + "km/h");
        //SwipeLayout控制
        ConstraintLayout swipeLayout = holder.getView(R.id.swipe_track);
        if (editMode) {
            // Posted so that ll_del has been measured before the row scrolls by its width, and the
            // else branch scrolls recycled rows back to closed.
            swipeLayout.post(() -> swipeLayout.scrollTo(holder.getView(R.id.ll_del).getMeasuredWidth(), 0));
        } else {
            swipeLayout.scrollTo(0, 0);
        }
        //CheckBox状态控制
        int position = getData().indexOf(item);
        if (checkedItems.get(position)) {
            ((CheckBox) holder.getView(R.id.cb_del)).setChecked(true);
        } else {
            ((CheckBox) holder.getView(R.id.cb_del)).setChecked(false);
        }

        holder.addOnClickListener(R.id.ll_del);
        holder.addOnClickListener(R.id.cl_content);
    }

    public void clearCheckedItems() {
        checkedItems.clear();
    }

    public SparseBooleanArray getCheckedItems() {
        return checkedItems;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        if (this.editMode != editMode) {
            this.editMode = editMode;
            // Rebinds all rows only when the mode actually changes.
            notifyDataSetChanged();
        }
    }

    /**
     * Does not refresh any rows, so the caller must notify the adapter before the checkbox shows
     * the change.
     */
    public void setItemChecked(int position, boolean checked) {
        checkedItems.put(position, checked);
    }
}
