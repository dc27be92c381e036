/*
 * Builds the form for a new air-conditioner reservation and hands it to the presenter. initData
 * sets up three wheels: AM/PM, a 24-entry hour wheel and minutes. Their selection listeners keep
 * the AM/PM wheel and the hour wheel consistent, and all three start from the current clock.
 * onClick keeps the temperature within 18..32 and opens the repeat-day dialog. On confirm it
 * formats the time and passes time, duration, temperature and days to presenter.addTask. onCreate
 * injects the presenter and attaches this view, and onDestroy detaches it.
 */
package com.galrato.module.control.ui.reserve;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.library.widget.wheelview.view.WheelView;
import com.galrato.module.control.R;

import app.base.BaseApplication;
import presenter.view.AddAcTaskView;
import presenter.view.AddReserveContractView;
import app.control.di.ControlComponent;
import app.control.di.ControlModule;
import app.control.widget.HourWheelAdapter;
import app.control.widget.ScheduleFormatter;
import wheel.adapter.ListWheelAdapter;
import wheel.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddReserveActivity extends BaseActivity implements AddReserveContractView {

    /**
     * These wheel and text fields are assigned in AddReserveActivity_ViewBinding's constructor and
     * set back to null by its unbind.
     */
    public WheelView mWheelAm;
    public WheelView mWheelHour;
    public WheelView mWheelMin;

    public TextView mTxtTempValue;
    public TextView mTxtTempUnit;
    public TextView mTxtAcCool;
    public TextView mTxtAcHeat;

    public TextView mTxtWeek;
    public TextView mTxtDuration;

    /**
     * Duration sent to addTask; initData resets it to 0, and its label text comes from
     * ScheduleFormatter.getDurationLabel.
     */
    public int duration = 0;
    /**
     * Target temperature; onClick keeps it within 18..32, showing 18 as the LO label and 32 as the
     * HI label with the unit hidden.
     */
    public int temperature = 25;
    /**
     * Repeat-day string confirmed in the week dialog; null means no day has been chosen, and it is
     * passed to addTask as is.
     */
    public String weekDays;

    /**
     * Created on the first showWeekDialog call and reused afterwards, so its confirm listener is
     * registered only once.
     */
    public WeekSelectDialogFragment weekDialog;

    public AddAcTaskView<AddReserveContractView> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_reserve;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.control_reserve_new));
        setRightIcon(R.drawable.icon_top_confirm);

        // Index 0 is AM and index 1 is PM, the same values Calendar.AM_PM returns, so the clock
        // value can be used directly as the wheel index.
        List<String> amList = new ArrayList<>(2);
        amList.add(getString(R.string.control_reserve_am));
        amList.add(getString(R.string.control_reserve_pm));
        mWheelAm.setCyclic(false);
        mWheelAm.setDividerColor(getResources().getColor(R.color.base_line_color));
        mWheelAm.setTextColorCenter(getResources().getColor(R.color.control_reserve_ac_text));
        mWheelAm.setTextColorOut(getResources().getColor(R.color.control_list_text_gray));
        mWheelAm.setAdapter(new ListWheelAdapter<>(amList));
        // Switching AM/PM moves the hour by 12 only when it lies in the other half of the day,
        // e.g. hour 15 with AM chosen becomes 3, and hour 9 with PM chosen becomes 21.
        mWheelAm.setOnItemSelectedListener(position -> {
            int currentHour = mWheelHour.getCurrentItem();
            if (position == 0) {
                if (currentHour >= 12) {
                    mWheelHour.setCurrentItem(currentHour - 12);
                }
            } else if (position == 1) {
                if (currentHour < 12) {
                    mWheelHour.setCurrentItem(currentHour + 12);
                }
            }
        });

        mWheelHour.setCyclic(true);
        mWheelHour.setItemsVisibleCount(5);
        mWheelHour.setDividerColor(getResources().getColor(R.color.base_line_color));
        mWheelHour.setTextColorCenter(getResources().getColor(R.color.control_reserve_ac_text));
        mWheelHour.setTextColorOut(getResources().getColor(R.color.control_list_text_gray));
        // The range starts at 0, so an item index equals the hour it shows; getTimeString relies
        // on this when it formats getCurrentItem directly.
        mWheelHour.setAdapter(new HourWheelAdapter(0, 23));
        // Keeps the AM/PM wheel in step with the hour: positions 12..23 select PM and positions
        // 0..11 select AM.
        mWheelHour.setOnItemSelectedListener(position -> {
            if (position >= 12) {
                mWheelAm.setCurrentItem(1);
            } else {
                mWheelAm.setCurrentItem(0);
            }
        });

        mWheelMin.setCyclic(true);
        mWheelMin.setItemsVisibleCount(5);
        mWheelMin.setDividerColor(getResources().getColor(R.color.base_line_color));
        mWheelMin.setTextColorCenter(getResources().getColor(R.color.control_reserve_ac_text));
        mWheelMin.setTextColorOut(getResources().getColor(R.color.control_list_text_gray));
        mWheelMin.setAdapter(new NumericWheelAdapter(0, 59));

        // HOUR_OF_DAY is 0..23, so it maps straight onto the hour-wheel index; MINUTE maps onto
        // the 0-based minute wheel.
        Calendar calendar = Calendar.getInstance();
        mWheelAm.setCurrentItem(calendar.get(Calendar.AM_PM));
        mWheelHour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        mWheelMin.setCurrentItem(calendar.get(Calendar.MINUTE));

        // Starting state: 25 shown with its unit, neither cool nor heat highlighted, no repeat
        // days and a duration of 0.
        temperature = 25;
        mTxtTempValue.setText("25");
        mTxtTempUnit.setVisibility(View.VISIBLE);
        mTxtAcHeat.setSelected(false);
        mTxtAcCool.setSelected(false);

        weekDays = null;
        mTxtWeek.setText(R.string.control_reserve_week_none);
        duration = 0;
        mTxtDuration.setText(ScheduleFormatter.getDurationLabel(duration));
    }

    /**
     * Pads 0..9 with a leading zero, e.g. 7 gives "07"; values of 10 and above, and negatives, are
     * returned unchanged.
     */
    public final String formatTwoDigits(int value) {
        if (value >= 0 && value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    /**
     * Builds "HH:mm" from the hour index and from the minute adapter's value at the current index,
     * e.g. hour 9 and minute 5 give "09:05".
     */
    public final String getTimeString() {
        String hour = formatTwoDigits(mWheelHour.getCurrentItem());
        int itemIndex = mWheelMin.getCurrentItem();
        String min = formatTwoDigits((Integer) mWheelMin.getAdapter().getItem(itemIndex));
        return hour + ":" + min;
    }

    /**
     * Dispatches on the clicked view's id; the binding routes every bound click here.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.cl_week) {
            showWeekDialog();
        } else if (v.getId() == R.id.tv_ac_cool) {
            // Cool jumps straight to the 18 floor and shows LO; the guard skips repeating the same
            // update when the value is already there.
            if (temperature != 18) {
                mTxtTempValue.setText(R.string.control_ac_lo);
                mTxtTempUnit.setVisibility(View.GONE);
                mTxtAcHeat.setSelected(false);
                mTxtAcCool.setSelected(true);
                temperature = 18;
            }
        } else if (v.getId() == R.id.tv_ac_heat) {
            if (temperature != 32) {
                mTxtTempValue.setText(R.string.control_ac_hi);
                mTxtTempUnit.setVisibility(View.GONE);
                mTxtAcHeat.setSelected(true);
                mTxtAcCool.setSelected(false);
                temperature = 32;
            }
        } else if (v.getId() == R.id.iv_temp_minus) {
            // Decrement, then clamp: from 19 the value becomes 18 and shows LO with cool
            // highlighted; from 25 it becomes 24, shown as a plain number with its unit and no
            // mode highlighted.
            temperature--;
            if (temperature <= 18) {
                temperature = 18;
                mTxtTempValue.setText(R.string.control_ac_lo);
                mTxtTempUnit.setVisibility(View.GONE);
                mTxtAcHeat.setSelected(false);
                mTxtAcCool.setSelected(true);
            } else {
                mTxtTempValue.setText("" + temperature);
                mTxtTempUnit.setVisibility(View.VISIBLE);
                mTxtAcHeat.setSelected(false);
                mTxtAcCool.setSelected(false);
            }

        } else if (v.getId() == R.id.iv_temp_add) {
            // Mirrors the minus branch with a ceiling of 32: from 31 the value becomes 32 and
            // shows HI with heat highlighted.
            temperature++;
            if (temperature >= 32) {
                temperature = 32;
                mTxtTempValue.setText(R.string.control_ac_hi);
                mTxtTempUnit.setVisibility(View.GONE);
                mTxtAcHeat.setSelected(true);
                mTxtAcCool.setSelected(false);
            } else {
                mTxtTempValue.setText("" + temperature);
                mTxtTempUnit.setVisibility(View.VISIBLE);
                mTxtAcHeat.setSelected(false);
                mTxtAcCool.setSelected(false);
            }
        } else if (v.getId() == R.id.iv_right) {
            // Confirm icon: sends the formatted time with the current duration and temperature and
            // the repeat days, which may be null.
            presenter.addTask(getTimeString(), duration, temperature, weekDays);
        }
    }


    /**
     * The dialog is shown and then handed the current weekDays so it opens with the existing
     * choice; its listener stores the confirmed string and redraws the label.
     */
    public final void showWeekDialog() {
        if (weekDialog == null) {
            weekDialog = new WeekSelectDialogFragment();
            weekDialog.setOnConfirmListener(weekString -> {
                weekDays = weekString;
                mTxtWeek.setText(ScheduleFormatter.formatRepeatDays(weekDays));
            });
        }
        weekDialog.show(getSupportFragmentManager(), "week");
        weekDialog.setWeekString(weekDays);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because the presenter field stays null until
        // inject fills it.
        ControlComponent.newBuilder()
                .setAppComponent(BaseApplication.getInstance().getAppComponent())
                .controlModule(new ControlModule())
                .build()
                .inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
