/*
 * Settings screen for one vin whose two switches show state the injected presenter reports through
 * the SwitchCallback methods. Clicks on the auto-unlock and leave-warning rows ask the presenter
 * for the opposite of the current switch state, while the switches themselves only change when a
 * callback arrives. The other rows open a calibrate screen by ARouter path, open
 * BleRepairActivity, or call presenter.showSwitchSuccess after a confirmation dialog;
 * resetSwitches closes the screen.
 */
package com.galrato.module.mine.ui.garage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import app.base.BaseApplication;
import app.mine.contract.SwitchCallback;
import app.mine.contract.SwitchView;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.mine.R;

public class BleSetActivity extends BaseActivity implements SwitchCallback {

    public Switch mSwitchAuto;
    public Switch mSwitchRemind;

    public SwitchView<SwitchCallback> presenter;

    public String vin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection supplies the presenter, so it must come before attachView and before the
        // showSwitchError call that passes the current vin.
        DaggerMineComponent.builder()
                .setAppComponent(BaseApplication.getInstance().getAppComponent())
                .setMineModule(new MineModule())
                .build()
                .injectBleSet(this);
        presenter.attachView(this);
        presenter.showSwitchError(vin);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_garage_ble_set));
        // vin is null if the extra is absent, and it is passed on unchanged to every presenter
        // call and to the calibrate route.
        vin = getIntent().getStringExtra("vin");
    }

    /**
     * Presenter callbacks; in this class they are the only code that changes the switches' checked
     * state.
     */
    @Override
    public void setBothSwitches(boolean first, boolean second) {
        mSwitchAuto.setChecked(first);
        mSwitchRemind.setChecked(second);
    }

    @Override
    public void setFirstSwitch(boolean first) {
        mSwitchAuto.setChecked(first);
    }

    @Override
    public void setSecondSwitch(boolean second) {
        mSwitchRemind.setChecked(second);
    }

    @Override
    public void resetSwitches() {
        // Finishes the activity instead of clearing the switches, so this callback ends the
        // screen.
        finish();
    }

    /**
     * Receives clicks from the rows and the delete button, not from the switches, through
     * BleSetActivity_ViewBinding.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.cl_auto_unlock) {
            // Requests the inverse of the displayed state; the switch keeps its value until
            // setFirstSwitch or setBothSwitches runs.
            presenter.setSwitchEnabled(vin, !mSwitchAuto.isChecked());
        } else if (view.getId() == R.id.cl_leave_warn) {
            presenter.setSwitchState(vin, !mSwitchRemind.isChecked());
        } else if (view.getId() == R.id.cl_calibrate) {
            // ARouter resolves the target screen from this path string at run time and passes vin
            // as a string extra.
            ARouter.getInstance().build("/control/ble_calibrate_activity")
                    .withString("vin", vin)
                    .navigation();
        } else if (view.getId() == R.id.cl_repair) {
            Intent intent = new Intent(this, BleRepairActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btn_delete) {
            // hideLoading runs before the presenter call, as in the confirm handlers of
            // AddShareActivity.
            showDialogWithButton(getString(R.string.mine_garage_ble_key_delete_hint), v -> {
                hideLoading();
                presenter.showSwitchSuccess(vin);
            });
        }
    }
}
