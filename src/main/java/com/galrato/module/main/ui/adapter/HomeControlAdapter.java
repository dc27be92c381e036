/*
 * Shows the home-screen control shortcuts as icon-and-label cells, one per integer command id,
 * using three static maps from id to resource. setPendingCommand stores one id as the command in
 * progress and redraws every cell. convert then gives that cell its "in progress" label and
 * colour, and gives every other cell its normal label. selectedPosition is compared with the item
 * value itself, not with the cell's adapter position. getTitleRes lets other code look up the
 * normal label for an id.
 */
package com.galrato.module.main.ui.adapter;

import android.content.Context;
import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.module.main.R;

public class HomeControlAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * All three maps are keyed by command id. Ids 0–8 are commands and 100 is the add cell, but
     * 100 appears only in the icon and text maps.
     */
    public static SparseIntArray iconResources = new SparseIntArray();
    public static SparseIntArray textResources = new SparseIntArray();
    /**
     * Has keys 0–3 and 5–7 only. SparseIntArray.get returns 0 for any key it does not hold.
     */
    public static SparseIntArray activeTextResources = new SparseIntArray();

    static {
        iconResources.append(0, R.drawable.main_control_ac);
        iconResources.append(1, R.drawable.main_control_lock);
        iconResources.append(2, R.drawable.main_control_unlock);
        iconResources.append(3, R.drawable.main_control_whistle);
        iconResources.append(4, R.drawable.main_control_map);
        iconResources.append(5, R.drawable.main_control_light);
        iconResources.append(6, R.drawable.main_control_light_close);
        iconResources.append(7, R.drawable.main_control_ac_close);
        iconResources.append(8, R.drawable.main_control_ac_reserve);
        iconResources.append(100, R.drawable.main_control_add);

        textResources.append(0, R.string.main_control_ac);
        textResources.append(1, R.string.main_control_lock);
        textResources.append(2, R.string.main_control_unlock);
        textResources.append(3, R.string.main_control_whistle);
        textResources.append(4, R.string.main_control_map);
        textResources.append(5, R.string.main_control_light);
        textResources.append(6, R.string.main_control_light_close);
        textResources.append(7, R.string.main_control_ac_close);
        textResources.append(8, R.string.main_control_ac_reserve);
        textResources.append(100, R.string.main_control_add);

        activeTextResources.append(0, R.string.main_control_ac_opening);
        activeTextResources.append(1, R.string.main_control_locking);
        activeTextResources.append(2, R.string.main_control_unlocking);
        activeTextResources.append(3, R.string.main_control_whistling);
        activeTextResources.append(5, R.string.main_control_light_opening);
        activeTextResources.append(6, R.string.main_control_light_closing);
        activeTextResources.append(7, R.string.main_control_ac_closing);
    }

    public Context context;

    /**
     * Integer.MAX_VALUE matches no id, so no cell starts out in the pending state.
     */
    public int selectedPosition = Integer.MAX_VALUE;


    public HomeControlAdapter(Context context, int layoutResId) {
        super(layoutResId);
        // Keeps the application context, so the adapter holds no reference to the Activity that
        // was passed in.
        this.context = context.getApplicationContext();
    }

    public void setPendingCommand(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every cell because both the previously pending cell and the newly pending cell
        // need rebinding.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_shortcut, iconResources.get(item));
        // Example: after setPendingCommand(1), the cell for id 1 shows main_control_locking in
        // main_control_ing_text, and all other cells show their textResources label.
        if (this.selectedPosition != item) {
            helper.setText(R.id.tv_shortcut, textResources.get(item));
            helper.setTextColor(R.id.tv_shortcut, context.getResources().getColor(R.color.main_control_text));
        } else {
            helper.setText(R.id.tv_shortcut, activeTextResources.get(item));
            helper.setTextColor(R.id.tv_shortcut, context.getResources().getColor(R.color.main_control_ing_text));
        }
        // A tap on ll_content is reported through the adapter's item-child click listener, not
        // through a plain item click.
        helper.addOnClickListener(R.id.ll_content);
    }

    /**
     * Returns 0 for an id with no entry in textResources.
     */
    public static int getTitleRes(Integer item) {
        return textResources.get(item);
    }
}
