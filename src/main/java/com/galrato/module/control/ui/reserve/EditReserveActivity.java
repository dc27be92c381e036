/*
 * Edits or deletes an existing air-conditioner reservation passed in the intent as an
 * AcTaskBean.DataBean under "AcTaskDetail". initData sets up the same wheels and temperature
 * controls as AddReserveActivity, but fills the wheels, temperature, repeat days and duration from
 * that task. Confirm writes the time, temperature and days back into the same task object and
 * calls presenter.updateTask. Back uses hasChanges to compare the form with the task and asks
 * before discarding edits. Delete asks first and then calls presenter.deleteTask.
 */
package com.galrato.module.control.ui.reserve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.AcTaskBean;
import com.galrato.library.widget.wheelview.view.WheelView;
import com.galrato.module.control.R;

import app.base.BaseApplication;
import presenter.view.AcTaskEditContract;
import presenter.view.AcTaskEditView;
import app.control.di.ControlComponent;
import app.control.di.ControlModule;
import app.control.widget.HourWheelAdapter;
import app.control.widget.ScheduleFormatter;
import wheel.adapter.ListWheelAdapter;
import wheel.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditReserveActivity extends BaseActivity implements AcTaskEditView {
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
     * Filled from the task in initData and compared against it in hasChanges.
     */
    public int duration;
    /**
     * Same 18..32 clamping and LO/HI display as on the add screen, but it starts from the stored
     * task's value.
     */
    public int temperature;
    /**
     * Repeat-day string; it starts as the task's value, may be null, and is replaced whenever the
     * week dialog confirms.
     */
    public String weekDays;

    public WeekSelectDialogFragment weekDialog;

    public AcTaskEditContract<AcTaskEditView> presenter;
    /**
     * The task being edited; confirm and the save choice write the form into this same object
     * before calling updateTask.
     */
    public AcTaskBean.DataBean acTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_reserve;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.control_reserve_edit));
        setRightIcon(R.drawable.icon_top_confirm);

        // Without the extra, finish is requested and the exception then ends initData before any
        // wheel is touched.
        acTask = getIntent().getParcelableExtra("AcTaskDetail");
        if (acTask == null) {
            finish();
            throw new IllegalArgumentException("EditReserveActivity no AcTaskDetail");
        }

        List<String> amList = new ArrayList<>(2);
        amList.add(getString(R.string.control_reserve_am));
        amList.add(getString(R.string.control_reserve_pm));
        mWheelAm.setCyclic(false);
        mWheelAm.setDividerColor(getResources().getColor(R.color.base_line_color));
        mWheelAm.setTextColorCenter(getResources().getColor(R.color.control_reserve_ac_text));
        mWheelAm.setTextColorOut(getResources().getColor(R.color.control_list_text_gray));
        mWheelAm.setAdapter(new ListWheelAdapter<>(amList));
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
        mWheelHour.setAdapter(new HourWheelAdapter(0, 23));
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

        // The stored time is split on colons with the hour first and the minute second, e.g.
        // "14:30:00" selects PM, hour 14 and minute 30.
        String[] time = acTask.getReservationTime().split(":");
        try {
            int hour = Integer.parseInt(time[0]);
            if (hour >= 12) {
                mWheelAm.setCurrentItem(1);
            } else {
                mWheelAm.setCurrentItem(0);
            }
            mWheelHour.setCurrentItem(hour);
            int min = Integer.parseInt(time[1]);
            // The minute adapter starts at 0, so the parsed minute is also its index.
            mWheelMin.setCurrentItem(min);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Shown as a number with its unit and no mode highlighted, whatever the stored value is.
        temperature = acTask.getTemperature();
        mTxtTempValue.setText("" + temperature);
        mTxtTempUnit.setVisibility(View.VISIBLE);
        mTxtAcHeat.setSelected(false);
        mTxtAcCool.setSelected(false);

        weekDays = acTask.getDayOfWeek();
        mTxtWeek.setText(ScheduleFormatter.formatRepeatDays(acTask.getDayOfWeek()));
        duration = acTask.getDuration();
        mTxtDuration.setText(ScheduleFormatter.getDurationLabel(acTask.getDuration()));
    }

    public final String formatTwoDigits(int value) {
        if (value >= 0 && value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    /**
     * Same as the add screen's time string with ":00" seconds appended, e.g. "09:05:00", so it can
     * be compared with and stored as the task's reservation time.
     */
    public final String getTimeText() {
        String hour = formatTwoDigits(mWheelHour.getCurrentItem());
        int itemIndex = mWheelMin.getCurrentItem();
        String min = formatTwoDigits((Integer) mWheelMin.getAdapter().getItem(itemIndex));
        return hour + ":" + min + ":00";
    }

    /**
     * True if time, temperature, days or duration differ from the stored task. The checks
     * short-circuit; a task without repeat days has a null day string.
     */
    public final boolean hasChanges() {
        boolean result = false;
        // The whole string is compared, so a stored "09:05" counts as changed against the wheel
        // value "09:05:00".
        if (!acTask.getReservationTime().equals(getTimeText())) {
            result = true;
        } else if (acTask.getTemperature() != temperature) {
            result = true;
        } else if (!TextUtils.equals(acTask.getDayOfWeek(), weekDays)) {
            result = true;
        } else if (acTask.getDuration() != duration) {
            result = true;
        }
        return result;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.cl_week) {
            showWeekDialog();
        } else if (v.getId() == R.id.tv_ac_cool) {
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
            // Temperature, time and days are copied into acTask before the update request;
            // duration is left as stored.
            acTask.setTemperature(temperature);
            acTask.setReservationTime(getTimeText());
            acTask.setDayOfWeek(weekDays);
            presenter.updateTask(acTask);
        } else if (v.getId() == R.id.iv_left) {
            if (hasChanges()) {
                showDialogWithTwoButtons(getString(R.string.control_reserve_edit_leave),
                        dialogView -> {
                            hideLoading();
                            finish();
                        }, dialogView -> {
                            hideLoading();
                            acTask.setTemperature(temperature);
                            acTask.setReservationTime(getTimeText());
                            acTask.setDayOfWeek(weekDays);
                            presenter.updateTask(acTask);
                        });
            } else {
                finish();
            }
        } else if (v.getId() == R.id.btn_delete) {
            // Deletion runs only from the confirmation callback and sends acTask without copying
            // the current form into it.
            showDialogWithButton(getString(R.string.control_reserve_confirm_delete), dialogView -> {
                presenter.deleteTask(acTask);
                hideLoading();
            });
        }
    }


    /**
     * Same lazily created dialog as on the add screen; the confirmed string becomes weekDays and
     * is formatted for the label.
     */
    public final void showWeekDialog() {
        if (weekDialog == null) {
            weekDialog = new WeekSelectDialogFragment();
            weekDialog.setOnConfirmListener(weekString -> {
                weekDays = weekString;
                mTxtWeek.setText(ScheduleFormatter.formatRepeatDays(weekString));
            });
        }
        weekDialog.show(getSupportFragmentManager(), "week");
        weekDialog.setWeekString(weekDays);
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

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onClose() {
        finish();
    }
}
