/*
 * Collects a phone number, a remark and an end date and time, then after a confirmation dialog
 * calls presenter.shareKey with vin and those values. One Calendar, starting at the current time,
 * holds the end moment: the date and time dialogs write into it and refresh the two button labels,
 * and the share sends its millisecond value. The share button stays disabled while the phone field
 * is empty. The presenter reports completion through onShareComplete, which closes the screen.
 */
package com.galrato.module.mine.ui.garage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.base.BaseApplication;
import app.mine.contract.AddShareCallback;
import app.mine.contract.AddShareView;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;
import mine.share.picker.DateSelectDialog;
import mine.share.picker.TimeSelectDialog;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.ui.DialogUtil;
import com.galrato.module.mine.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AddShareActivity extends BaseActivity implements AddShareCallback {

    public EditText mEditPhone;
    public EditText mEditRemark;
    public Button mBtnEndDate;
    public Button mBtnEndTime;
    public Button mBtnShare;

    public AddShareView<AddShareCallback> presenter;

    public TimeSelectDialog timePickerDialog;
    public DateSelectDialog datePickerDialog;
    /**
     * The pickers set only year, month, day, hour and minute, so seconds and milliseconds stay
     * those of the moment this field was created.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Labels are cut from this pattern: characters 0 to 9 are the yyyy-MM-dd date, index 10 is the
     * space, and index 11 onward is the five-character HH:mm time.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public String vin;

    /**
     * Re-reads the phone field on each change and enables sharing only when it holds at least one
     * character; a field of spaces counts as filled.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = mEditPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                mBtnShare.setEnabled(false);
            } else {
                mBtnShare.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is null until this injection, so it must come before attachView.
        DaggerMineComponent.builder()
                .setAppComponent(BaseApplication.getInstance().getAppComponent())
                .setMineModule(new MineModule())
                .build()
                .injectAddShare(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Detaches before super.onDestroy, pairing with attachView in onCreate.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onShareComplete() {
        onError(R.string.mine_share_success);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_garage_detail_share_title));

        vin = getIntent().getStringExtra("vin");

        // Both labels start from the current time: the date button gets the first 10 characters,
        // the time button the 5 after the space.
        mBtnEndDate.setText(dateFormat.format(calendar.getTime()).substring(0, 10));
        mBtnEndTime.setText(dateFormat.format(calendar.getTime()).substring(11));

        // Starts disabled because the watcher only fires on later edits to the empty field.
        mBtnShare.setEnabled(false);

        mEditPhone.addTextChangedListener(phoneTextWatcher);
    }

    /**
     * Called by the debounced click listeners in AddShareActivity_ViewBinding, and chooses the
     * action by view id.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_end_date) {
            showDatePicker();
        } else if (view.getId() == R.id.btn_end_time) {
            showTimePicker();
        } else if (view.getId() == R.id.btn_share) {
            // The phone number is formatted into the confirmation text, but the confirm listener
            // reads the field again, so the values sent are those present when confirm is pressed.
            String content = String.format(getString(R.string.mine_garage_detail_share_confirm_hint), mEditPhone.getText().toString());
            DialogUtil.DialogParams param = new DialogUtil.DialogParams();
            param.withMessage(content);
            param.withCancelText(getString(R.string.mine_garage_detail_share_confirm_no));
            param.withConfirmText(getString(R.string.mine_garage_detail_share_confirm_yes));
            param.withCancelListener(v -> hideLoading());
            param.withConfirmListener(v -> {
                hideLoading();
                // The end moment is whatever calendar holds at confirm time, after any picker
                // changes.
                presenter.shareKey(vin, mEditPhone.getText().toString(), calendar.getTimeInMillis(), mEditRemark.getText().toString());
            });
            showCustomDialog(param);
        }
    }

    /**
     * The dialog and its listener are created once and reused; each call loads the calendar's
     * current date into it, so it opens on the last choice.
     */
    public final void showDatePicker() {
        if (datePickerDialog == null) {
            datePickerDialog = new DateSelectDialog();
            datePickerDialog.setOnConfirmListener((yearSelect, monthSelect, daySelect) -> {
                // monthSelect goes straight into Calendar.MONTH, which counts January as 0, so the
                // dialog must report months from zero.
                calendar.set(Calendar.YEAR, yearSelect);
                calendar.set(Calendar.MONTH, monthSelect);
                calendar.set(Calendar.DAY_OF_MONTH, daySelect);
                mBtnEndDate.setText(dateFormat.format(calendar.getTime()).substring(0, 10));
            });
        }

        datePickerDialog.setSelectedDate(calendar.getTime());
        datePickerDialog.show(getSupportFragmentManager(), "date");
    }

    public final void showTimePicker() {
        if (timePickerDialog == null) {
            timePickerDialog = new TimeSelectDialog();
            timePickerDialog.setOnConfirmListener((hour, minute) -> {
                // HOUR_OF_DAY takes the hour from 0 to 23, matching the HH field of the label
                // pattern.
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                mBtnEndTime.setText(dateFormat.format(calendar.getTime()).substring(11));
            });
        }

        timePickerDialog.setSelectedTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        timePickerDialog.show(getSupportFragmentManager(), "time");
    }
}
