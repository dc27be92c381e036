/*
 * Notification settings page with a master switch, start and off reminder switches, and rows that
 * lead to other reminder settings. The injected presenter is attached in onCreate and asked for
 * the switch states in each onResume. It answers through the ExportView callbacks, which set the
 * switches. User actions go the other way: the master switch is flipped back and its requested
 * state is sent, and the start and off rows send the opposite of their switch's current state.
 */
package com.galrato.module.settings.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

import app.base.BaseApplication;
import app.presenter.view.ExportView;
import app.presenter.view.LocationView;
import app.settings.di.PresenterModule;
import app.settings.di.SettingsComponent;

/**
 * 消息设置页
 */
public class MessageSetActivity extends BaseActivity implements ExportView {

    public Switch mAllRemindSwitch;
    public TextView mTxtSwitchAll;
    public Switch mStarRemindSwitch;
    public Switch mOffRemindSwitch;
    public Switch mFailureRemindSwitch;
    public Switch mDoorRemindSwitch;
    public Switch mLightRemindSwitch;

    /**
     * Injected in onCreate through SettingsComponent and typed by its interface, so the concrete
     * presenter comes from the dependency module.
     */
    public LocationView<ExportView> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_set;
    }

    @Override
    public void initData(Bundle extras) {
        setTitleText(getString(R.string.settings_message_title));
        mAllRemindSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only touches by the user send setAllNoticesEnabled. The switch is put back to its
            // old state and changes only when a callback such as setAllNoticesChecked sets it.
            if (buttonView.isPressed()) {
                boolean checked = mAllRemindSwitch.isChecked();
                mAllRemindSwitch.setChecked(!checked);
                presenter.setAllNoticesEnabled(checked);
            }
            // This sits outside the isPressed check, so the label follows every change, including
            // those from callbacks: checked shows settings_message_all_close, unchecked shows
            // settings_message_all.
            mTxtSwitchAll.setText(isChecked ? R.string.settings_message_all_close : R.string.settings_message_all);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsComponent.builder()
                .dependencies(BaseApplication.getInstance().getAppComponent())
                .dependenciesOf(new PresenterModule())
                .build()
                .injectMessageSet(this);
        // Attached right after injection, because presenter is null before it.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the switches after returning, for example, from
        // BatteryRemindActivity.
        presenter.loadNoticeSwitches();
    }

    public void onClick(View view) {
        // Rows act by id. fl_battery_remind opens BatteryRemindActivity, while fl_start_remind and
        // fl_off_remind request the opposite of their switch's state without touching the switch.
        // For example, with mOffRemindSwitch on, a tap calls setTrackVisible(false).
        if (view.getId() == R.id.fl_battery_remind) {
            Intent intent = new Intent(this, BatteryRemindActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.fl_start_remind) {
            boolean checked = !mStarRemindSwitch.isChecked();
            presenter.setTrackEnabled(checked);
        } else if (view.getId() == R.id.fl_off_remind) {
            boolean checked = !mOffRemindSwitch.isChecked();
            presenter.setTrackVisible(checked);
        } else if (view.getId() == R.id.fl_failure_remind) {
        } else if (view.getId() == R.id.fl_door_remind) {
        } else if (view.getId() == R.id.fl_light_remind) {
        }
    }

    @Override
    public void setAllNoticesChecked(boolean checked) {
        // Each view callback updates only the switches it names. The remaining switches keep
        // their previous state.
        mAllRemindSwitch.setChecked(checked);
        mStarRemindSwitch.setChecked(checked);
        mOffRemindSwitch.setChecked(checked);
    }

    /**
     * setExportOptions maps its second flag to the start switch, while setExportFlags maps it to
     * the off switch; both set the master switch from the first flag.
     */
    @Override
    public void setExportOptions(boolean enabledFlag, boolean visibleFlag) {
        mAllRemindSwitch.setChecked(enabledFlag);
        mStarRemindSwitch.setChecked(visibleFlag);
    }

    /**
     * Sets all three tracked switches at once. No callback here touches the failure, door or light
     * switches.
     */
    @Override
    public void showNoticeSwitches(boolean allOn, boolean startRemind, boolean offRemind) {
        mAllRemindSwitch.setChecked(allOn);
        mStarRemindSwitch.setChecked(startRemind);
        mOffRemindSwitch.setChecked(offRemind);
    }

    @Override
    public void setExportFlags(boolean enabledFlag, boolean visibleFlag) {
        mAllRemindSwitch.setChecked(enabledFlag);
        mOffRemindSwitch.setChecked(visibleFlag);
    }
}
