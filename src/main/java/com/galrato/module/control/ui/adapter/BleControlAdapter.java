/*
 * Binds each ScheduleItem to a grid cell that has two alternate panels. A selected item shows the
 * working panel, with a running frame animation and its getDescription() text. Any other item
 * shows the normal panel, with its label and with a text colour and icon chosen by isEnabled().
 * Only taps on the cl_control child are reported to the adapter's child-click listener.
 */
package com.galrato.module.control.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.module.control.R;

import app.control.widget.ScheduleItem;

/**
 * 蓝牙控制列表适配器
 */
public class BleControlAdapter extends BaseQuickAdapter<ScheduleItem, BaseViewHolder> {

    public BleControlAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ScheduleItem item) {
        // In this library's setGone the boolean means "visible", so a selected item hides
        // cl_control and shows cl_control_working.
        if (item.isSelected()) {
            helper.setGone(R.id.cl_control, false);
            helper.setGone(R.id.cl_control_working, true);
            // The cast requires iv_control_ani to have an AnimationDrawable as its background, or
            // binding fails with a ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) helper.getView(R.id
                    .iv_control_ani).getBackground();
            animationDrawable.start();
            helper.setText(R.id.tv_control_working, item.getDescription());
        } else {
            helper.setGone(R.id.cl_control, true);
            helper.setGone(R.id.cl_control_working, false);
            // The animation is stopped explicitly because holders are recycled, so a row that last
            // showed a selected item would otherwise keep animating.
            AnimationDrawable animationDrawable = (AnimationDrawable) helper.getView(R.id
                    .iv_control_ani).getBackground();
            animationDrawable.stop();
            helper.setText(R.id.tv_control_title, item.getLabel());
            TextView textView = helper.getView(R.id.tv_control_title);
            ImageView imageView = helper.getView(R.id.iv_control_title);
            // Enabled items get the normal text colour and the image from getValue(); disabled
            // items get the gray colour and the image from getDuration().
            if (item.isEnabled()) {
                textView.setTextColor(textView.getResources().getColor(R.color.control_item_text));
                imageView.setImageResource(item.getValue());
            } else {
                textView.setTextColor(textView.getResources().getColor(R.color.control_list_text_gray));
                imageView.setImageResource(item.getDuration());
            }
        }
        // cl_control is gone while an item is selected, so a running command cannot be tapped
        // again until its row is deselected.
        helper.addOnClickListener(R.id.cl_control);
    }
}
