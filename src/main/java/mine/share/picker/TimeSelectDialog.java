/*
 * Shows a dialog that cannot be cancelled, with two cyclic wheels for hour (0 to 23) and minute (0
 * to 59), and reports the chosen pair to a listener on confirm. The hour and minute fields hold
 * the current choice: setSelectedTime seeds them, onStart scrolls the wheels to them, and each
 * wheel's selection listener overwrites them as the user scrolls. The dialog and its wheels are
 * built once in onCreateDialog and reused afterwards.
 */
package mine.share.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrato.library.widget.wheelview.view.WheelView;
import com.galrato.module.mine.R;

import androidx.fragment.app.DialogFragment;
import wheel.adapter.NumericWheelAdapter;

public class TimeSelectDialog extends DialogFragment {

    public WheelView hourWheel;
    public WheelView minuteWheel;
    public OnTimeConfirmListener listener;
    public int minute;
    public int hour;
    public Dialog dialog;

    public void setOnConfirmListener(OnTimeConfirmListener listener) {
        this.listener = listener;
    }

    public void setSelectedTime(int hour, int min) {
        this.hour = hour;
        this.minute = min;
    }

    /**
     * Requires the wheels created in onCreateDialog. Both adapters start at 0, so a wheel index
     * equals its value: hour 14 sets index 14.
     */
    public final void scrollToTime(int hour, int minute) {
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), com.galrato.basemodule.R.style.CustomDialog);
            View view = View.inflate(getActivity(), R.layout.dialog_share_time, null);
            hourWheel = view.findViewById(R.id.wheel_hour);
            // Cyclic wheels wrap, so scrolling past 23 comes back to 0.
            hourWheel.setCyclic(true);
            hourWheel.setItemsVisibleCount(5);
            hourWheel.setDividerColor(getResources().getColor(R.color.base_line_color));
            hourWheel.setTextColorCenter(getResources().getColor(R.color.mine_shared_user_color_black));
            hourWheel.setTextColorOut(getResources().getColor(R.color.mine_shared_user_color_gray));
            hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
            // Keeps the field in step with the wheel, so confirm can read it without querying the
            // wheel.
            hourWheel.setOnItemSelectedListener(i -> hour = i);

            minuteWheel = view.findViewById(R.id.wheel_min);
            minuteWheel.setCyclic(true);
            minuteWheel.setItemsVisibleCount(5);
            minuteWheel.setDividerColor(getResources().getColor(R.color.base_line_color));
            minuteWheel.setTextColorCenter(getResources().getColor(R.color.mine_shared_user_color_black));
            minuteWheel.setTextColorOut(getResources().getColor(R.color.mine_shared_user_color_gray));
            minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
            minuteWheel.setOnItemSelectedListener(i -> minute = i);

            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                dismiss();
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                if (listener != null) {
                    // If the user never scrolls, these are still the values from setSelectedTime,
                    // which onStart showed on the wheels.
                    listener.onConfirm(hour, minute);
                }
                dismiss();
            });
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both fields default to 0 when setSelectedTime was never called, so the wheels then open
        // at 00:00.
        scrollToTime(hour, minute);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface OnTimeConfirmListener {
        void onConfirm(int hour, int minute);
    }


}
