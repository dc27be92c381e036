/*
 * Shows and changes the trip-history privacy switch through the presenter. The switch's state
 * comes only from presenter callbacks, either setTrackHistoryEnabled or setNotifyVisible, and a
 * tap on the row asks for the opposite of what is currently shown.
 */
package com.galrato.module.settings.ui.security.password;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

import app.base.BaseApplication;
import app.presenter.view.AlarmView;
import app.presenter.view.NotifyView;
import app.settings.di.PresenterModule;
import app.settings.di.SettingsComponent;

/**
 * 隐私保护：whether the trip history may be viewed.
 */
public class PrivacyProtectActivity extends BaseActivity implements NotifyView {

    public Switch mTrajectorySwitch;

    public AlarmView<NotifyView> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_protect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.settings_privacy_title));
        mTrajectorySwitch = findViewById(R.id.switch_trajectory);
        findViewById(R.id.fl_trajectory).setOnClickListener(this::onClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsComponent.builder()
                .dependencies(BaseApplication.getInstance().getAppComponent())
                .dependenciesOf(new PresenterModule())
                .build()
                .injectPrivacyProtect(this);
        presenter.attachView(this);
        // The current setting is loaded after attach, and the switch reflects it once a callback
        // arrives.
        presenter.loadTrackHistorySetting();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The switch changes only when the presenter confirms the new state.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.fl_trajectory) {
            // The request is the negation of what is shown: a checked switch asks for false.
            presenter.setTrackHistoryEnabled(!mTrajectorySwitch.isChecked());
        }
    }

    @Override
    public void setTrackHistoryEnabled(boolean enable) {
        // Both callbacks drive the same switch, so either one leaves it at the state reported.
        mTrajectorySwitch.setChecked(enable);
    }

    @Override
    public void setNotifyVisible(boolean enable) {
        mTrajectorySwitch.setChecked(enable);
    }
}
