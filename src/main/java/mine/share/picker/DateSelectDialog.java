/*
 * Shows a dialog that cannot be cancelled, with a wheel listing today and the next 30 days as
 * formatted strings. On confirm it parses the chosen string back into year, month and day for the
 * registered listener. onCreateDialog builds the view once and caches it in the dialog field;
 * onStart then moves the wheel to the date given through setSelectedDate. The same formatter both
 * builds the item strings and parses them back, so its pattern has to work for both steps.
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
import wheel.adapter.ListWheelAdapter;
import library.wheelview.listener.OnItemSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateSelectDialog extends DialogFragment {

    public WheelView wheelView;
    public OnDateConfirmListener listener;
    public Dialog dialog;
    public List<String> dateItems;

    public Date selectedDate;

    public SimpleDateFormat formatter = new SimpleDateFormat("yyyy - MM - dd");
    public OnItemSelectedListener itemListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int i) {

        }
    };

    // Today and the following 30 days
    public final List<String> buildDateList() {
        // Calendar is lenient by default, so setting the day of month one past the end rolls into
        // the next month: 31 January plus one becomes 1 February. The loop runs with i from 0 to
        // 30, giving 31 items that start at the current date.
        List<String> itemList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i <= 30; i++) {
            itemList.add(formatter.format(calendar.getTime()));
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        }
        return itemList;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reusing the cached dialog means repeated calls return the same view and wheel, which
        // keeps dateItems aligned with the wheel's indexes.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), com.galrato.basemodule.R.style.CustomDialog);
            View view = View.inflate(getActivity(), R.layout.dialog_share_date, null);
            wheelView = view.findViewById(R.id.wheel_date);
            wheelView.setCyclic(false);
            wheelView.setItemsVisibleCount(5);
            wheelView.setDividerColor(getResources().getColor(R.color.base_line_color));
            wheelView.setTextColorCenter(getResources().getColor(R.color.mine_shared_user_color_black));
            wheelView.setTextColorOut(getResources().getColor(R.color.mine_shared_user_color_gray));

            dateItems = buildDateList();
            wheelView.setAdapter(new ListWheelAdapter<>(dateItems));
            wheelView.setOnItemSelectedListener(itemListener);
            wheelView.setCurrentItem(0);

            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                dismiss();
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                if (listener != null) {
                    try {
                        // The wheel index maps straight into dateItems because the adapter was
                        // built from that same list.
                        Date date = formatter.parse(dateItems.get(wheelView.getCurrentItem()));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // Calendar.MONTH is zero-based, so a chosen date in March reaches the
                        // listener as month 2.
                        listener.onConfirm(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The dialog is dismissed whether or not a listener is set and whether or not the
                // parse succeeds.
                dismiss();
            });
            dialog.setContentView(view);
            // With both cancel paths turned off, only the cancel and confirm buttons close the
            // dialog.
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
        // This runs after onCreateDialog, so dateItems and wheelView exist. selectedDate must be
        // set before this point because scrollToDate formats it directly.
        scrollToDate(selectedDate);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setOnConfirmListener(OnDateConfirmListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(Date date) {
        selectedDate = date;
    }

    public final void scrollToDate(Date date) {
        String selected = formatter.format(date);
        // Matching on the formatted string ignores the time of day. A date outside the 31-day list
        // gives -1 and leaves the wheel where it is.
        int i = dateItems.indexOf(selected);
        if (i != -1) {
            wheelView.setCurrentItem(i);
        }
    }


    public interface OnDateConfirmListener {
        void onConfirm(int year, int month, int dayOfMonth);
    }
}
