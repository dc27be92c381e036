/*
 * Bottom-sheet dialog in which the user picks days of the week by toggling seven checkboxes. It
 * hands the choice back as a comma-separated string of day numbers from 1 to 7. The caller sets
 * the starting selection with setWeekString and a listener with setOnConfirmListener before the
 * dialog starts. onStart expands the sheet to a fixed height and applies the string through
 * checkWeeks. Row clicks toggle the matching checkbox, cancel just dismisses, and confirm sends
 * getSelectedWeeks to the listener, if there is one, then dismisses.
 */
package com.galrato.module.control.ui.reserve;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrato.module.control.R;

import java.util.List;

public class WeekSelectDialogFragment extends DialogFragment {

    /**
     * Filled by the binding in layout order, so index 0 is day 1 and index 6 is day 7; both string
     * conversions rely on that order.
     */
    public List<CheckBox> mCbWeekList;

    public OnConfirmListener confirmListener;
    public String weekString;
    public Unbinder unbinder;

    public final int getDialogHeight() {
        // A fixed height of 382 dp, converted to pixels for the current screen density. It is used
        // for both the sheet height and its peek height.
        return ConvertUtils.dp2px(382f);
    }

    public final String getSelectedWeeks() {
        StringBuilder weekNum = new StringBuilder();
        for (int i = 0; i < mCbWeekList.size(); i++) {
            CheckBox cb = mCbWeekList.get(i);
            if (cb.isChecked()) {
                // Example: with the first and third boxes checked the builder holds "1,3,", and
                // removing the trailing comma gives "1,3". With no boxes checked the result is an
                // empty string.
                weekNum.append(Integer.toString(i + 1)).append(",");
            }
        }
        if (weekNum.length() > 0) {
            weekNum.deleteCharAt(weekNum.length() - 1);
        }

        return weekNum.toString();
    }

    public final void checkWeeks(String weeks) {
        for (CheckBox cb : mCbWeekList) {
            // Every box is cleared first so the result reflects only the given string; a null or
            // empty string leaves all days unchecked.
            cb.setChecked(false);
        }

        if (TextUtils.isEmpty(weeks))
            return;

        String[] weekArray = weeks.split(",");
        // Seven or more entries are treated as every day, without parsing them.
        if (weekArray.length >= 7) {
            for (CheckBox cb : mCbWeekList) {
                cb.setChecked(true);
            }
        } else {
            for (String num : weekArray) {
                try {
                    int numInt = Integer.parseInt(num);
                    // Example: "2,5" checks indices 1 and 4. An entry that is not a number or lies
                    // outside 1 to 7 is caught and logged, and the remaining entries are still
                    // applied.
                    mCbWeekList.get(numInt - 1).setChecked(true);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setWeekString(String weekString) {
        this.weekString = weekString;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.cl_week1) {
            // Each row flips its own checkbox, so tapping anywhere on the row acts like tapping
            // the box.
            boolean checked = !mCbWeekList.get(0).isChecked();
            mCbWeekList.get(0).setChecked(checked);
        } else if (view.getId() == R.id.cl_week2) {
            boolean checked = !mCbWeekList.get(1).isChecked();
            mCbWeekList.get(1).setChecked(checked);
        } else if (view.getId() == R.id.cl_week3) {
            boolean checked = !mCbWeekList.get(2).isChecked();
            mCbWeekList.get(2).setChecked(checked);
        } else if (view.getId() == R.id.cl_week4) {
            boolean checked = !mCbWeekList.get(3).isChecked();
            mCbWeekList.get(3).setChecked(checked);
        } else if (view.getId() == R.id.cl_week5) {
            boolean checked = !mCbWeekList.get(4).isChecked();
            mCbWeekList.get(4).setChecked(checked);
        } else if (view.getId() == R.id.cl_week6) {
            boolean checked = !mCbWeekList.get(5).isChecked();
            mCbWeekList.get(5).setChecked(checked);
        } else if (view.getId() == R.id.cl_week7) {
            boolean checked = !mCbWeekList.get(6).isChecked();
            mCbWeekList.get(6).setChecked(checked);
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_confirm) {
            if (confirmListener != null) {
                // The listener is optional; without one, confirm only closes the dialog.
                confirmListener.onConfirm(getSelectedWeeks());
            }
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a BottomSheetDialog makes the fragment's view appear as a sheet that slides up
        // from the bottom.
        return new BottomSheetDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_week_select, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // ButterKnife returns Unbinder.EMPTY when there is nothing to bind, and unbinding it is
        // skipped.
        if (unbinder != null && unbinder != Unbinder.EMPTY)
            unbinder.unbind();
        unbinder = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // The sheet's container is looked up from the dialog's delegate, and it is resized only if
        // it is found.
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getDialogHeight();
            bottomSheet.setLayoutParams(layoutParams);
            bottomSheet.setBackground(null);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Setting the peek height to the full height and the state to expanded makes the sheet
            // open fully at once instead of stopping partway.
            behavior.setPeekHeight(getDialogHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // This runs on every start, so toggles made before the dialog was stopped are reset to
        // weekString when it starts again.
        checkWeeks(weekString);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setOnConfirmListener(OnConfirmListener l) {
        this.confirmListener = l;
    }

    public interface OnConfirmListener {
        void onConfirm(String weekNum);
    }

}
