/*
 * Battery reminder page with three switches and three seek bars whose state lives in an injected
 * presenter. onCreate injects and attaches the presenter, then calls showFinished. The ProtectView
 * callbacks write values into the widgets, while the listeners installed in initData forward user
 * changes to the presenter. A switch toggled by the user is flipped back at once and only sent as
 * a request, and a seek bar value is sent once, when the drag ends. The presenter is detached in
 * onDestroy.
 */
package com.galrato.module.settings.ui.message;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

import app.base.BaseApplication;
import app.presenter.view.ControlView;
import app.presenter.view.ProtectView;
import app.settings.di.PresenterModule;
import app.settings.di.SettingsComponent;

/**
 * 电量提醒页
 */
public class BatteryRemindActivity extends BaseActivity implements ProtectView {

    public Switch mSwitchRecharge;
    public Switch mSwitchLow;
    public Switch mSwitchFixed;
    public TextView mTxtRechargeValue;
    public TextView mTxtLowValue;
    public TextView mTxtFixedValue;
    public SeekBar mSeekbarRecharge;
    public SeekBar mSeekbarLow;
    public SeekBar mSeekbarFixed;

    /**
     * Injected in onCreate through SettingsComponent and null before that; every listener and most
     * callbacks depend on it.
     */
    public ControlView<ProtectView> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_remind;
    }

    @Override
    public void initData(Bundle extras) {
        setTitleText(getString(R.string.settings_battery_remind));
        // The fixed seek bar only displays the value set in updateStatus and cannot be dragged.
        mSeekbarFixed.setEnabled(false);
        mSwitchRecharge.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out changes made by setChecked from the presenter callbacks, so
            // only a touch by the user sends a request. The switch is flipped back to its previous
            // state and the requested state is passed on, so the new state appears only when a
            // later call such as setOnline or updateStatus sets it.
            if (buttonView.isPressed()) {
                boolean checked = mSwitchRecharge.isChecked();
                mSwitchRecharge.setChecked(!checked);
                presenter.setSwitchState(checked);
            }
        });
        mSwitchLow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                boolean checked = mSwitchLow.isChecked();
                mSwitchLow.setChecked(!checked);
                presenter.setAlarmState(checked);
            }
        });
        // Same flip-back-and-request pattern; the fixed switch is forwarded through setVisible.
        mSwitchFixed.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                boolean checked = mSwitchFixed.isChecked();
                mSwitchFixed.setChecked(!checked);
                presenter.setVisible(checked);
            }
        });
        mSeekbarRecharge.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for setProgress calls alike, so the label follows both.
                mTxtRechargeValue.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends only the value at release: dragging from 30 to 45 produces one
                // setLevel(45) rather than one call per step.
                presenter.setLevel(seekBar.getProgress());
            }
        });
        mSeekbarLow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTxtLowValue.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The low bar's final value goes to setProgress on the presenter, once per drag.
                presenter.setProgress(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is built for this activity from the application component and a new
        // PresenterModule, and it fills presenter, so attachView must come after injection.
        SettingsComponent.builder()
                .dependencies(BaseApplication.getInstance().getAppComponent())
                .dependenciesOf(new PresenterModule())
                .build()
                .injectBatteryRemind(this);
        presenter.attachView(this);
        // Called after attachView, so any view callback it triggers finds this activity attached.
        presenter.showFinished();
    }

    @Override
    public void onDestroy() {
        // detachView is the counterpart of the attachView call in onCreate and runs before the
        // activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Applies a full snapshot. For example, (true, 90, false, 20, true) turns the recharge switch
     * on, the low switch off and the fixed switch on, shows 90% and 20%, and moves both seek bars
     * to match, while the fixed row always shows 10%. No request reaches the presenter, because
     * the switches are not pressed.
     */
    @Override
    public void updateStatus(boolean endMode, int endLevel, boolean lowMode, int lowLevel, boolean autoMode) {
        mSwitchRecharge.setChecked(endMode);
        mSwitchLow.setChecked(lowMode);
        mSwitchFixed.setChecked(autoMode);
        mTxtRechargeValue.setText(endLevel + "%");
        mTxtLowValue.setText(lowLevel + "%");
        mTxtFixedValue.setText("10%");
        mSeekbarRecharge.setProgress(endLevel);
        mSeekbarLow.setProgress(lowLevel);
        mSeekbarFixed.setProgress(10);
    }

    /**
     * Partial updates: setOnline, setLocked and setEnabledFlag each set one switch, and setSpeed
     * and setBattery each set one label together with its seek bar.
     */
    @Override
    public void setOnline(boolean endMode) {
        mSwitchRecharge.setChecked(endMode);
    }

    @Override
    public void setLocked(boolean lowMode) {
        mSwitchLow.setChecked(lowMode);
    }

    @Override
    public void setBattery(int lowLevel) {
        mTxtLowValue.setText(lowLevel + "%");
        mSeekbarLow.setProgress(lowLevel);
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public void setSpeed(int endLevel) {
        mTxtRechargeValue.setText(endLevel + "%");
        mSeekbarRecharge.setProgress(endLevel);
    }

    @Override
    public void setSignal(int signal) {

    }

    @Override
    public void setEnabledFlag(boolean autoMode) {
        mSwitchFixed.setChecked(autoMode);
    }
}
