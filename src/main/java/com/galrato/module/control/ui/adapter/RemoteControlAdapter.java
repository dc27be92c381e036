/*
 * Renders ControlOption cells the same way as the Bluetooth list. A checked option shows the
 * working panel, with a running frame animation and its subtitle. An unchecked option shows its
 * title and the icon from getOrder(). Only taps on cl_control are forwarded to the adapter's
 * child-click listener.
 */
package com.galrato.module.control.ui.adapter;

import android.graphics.drawable.AnimationDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.module.control.R;

import app.control.widget.ControlOption;

public class RemoteControlAdapter extends BaseQuickAdapter<ControlOption, BaseViewHolder> {

    public RemoteControlAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ControlOption item) {
        if (item.isChecked()) {
            helper.setGone(R.id.cl_control, false);
            helper.setGone(R.id.cl_control_working, true);
            AnimationDrawable animationDrawable = (AnimationDrawable) helper.getView(R.id
                    .iv_control_ani).getBackground();
            animationDrawable.start();
            helper.setText(R.id.tv_control_working, item.getSubtitle());
        } else {
            helper.setGone(R.id.cl_control, true);
            helper.setGone(R.id.cl_control_working, false);
            // The animation is stopped in this branch so that a recycled holder that last showed a
            // checked option does not keep animating.
            AnimationDrawable animationDrawable = (AnimationDrawable) helper.getView(R.id
                    .iv_control_ani).getBackground();
            animationDrawable.stop();
            helper.setText(R.id.tv_control_title, item.getTitle());
            // getOrder() is passed as a drawable resource id here, so it must hold one.
            helper.setImageResource(R.id.iv_control_title, item.getOrder());
        }
        // cl_control is gone while the option is checked, so taps arrive only for idle options.
        helper.addOnClickListener(R.id.cl_control);
    }
}
