/*
 * Walks the user through three numbered calibration steps. Each press of the calibrate button
 * sends the current step to the presenter. The presenter then calls back either to advance the
 * step or to reset the button for a retry. The calibrating flag and the disabled button keep at
 * most one request pending at a time. The presenter is injected and attached in onCreate and
 * detached in onDestroy, and the optional "vin" extra decides which presenter call is used.
 */
package com.galrato.module.control.ui.ble;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.control.R;

import app.base.BaseApplication;
import presenter.view.BleCalibrationPresenter;
import presenter.view.CalibrationView;
import app.control.di.ControlComponent;
import app.control.di.ControlModule;

@Route(path = "/control/ble_calibrate_activity")
public class BleCalibrationActivity extends BaseActivity implements CalibrationView {

    public BleCalibrationPresenter<CalibrationView> presenter;

    public TextView mTxtStep;

    public TextView mTxtStepHint;

    public Button mBtnCalibrate;

    /**
     * Starts at 1. Values 1 to 3 are instruction steps, and 4 is shown as the completion state.
     */
    public int step = 1;

    /**
     * True from a button press until onStepCompleted or onCalibrationReset clears it.
     */
    public boolean calibrating;

    public String vin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_calibration;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.control_ble_calibration_title));
        // A missing extra leaves vin null, which TextUtils.isEmpty treats the same as an empty
        // string, so calibrate(step) is used.
        vin = getIntent().getStringExtra("vin");
    }

    /**
     * Values outside 1 to 4 leave both texts unchanged.
     */
    public final void showStep(int step) {
        switch (step) {
            case 1:
                mTxtStep.setText(R.string.control_ble_calibrate_step1);
                mTxtStepHint.setText(R.string.control_ble_calibrate_step1_desc);
                break;

            case 2:
                mTxtStep.setText(R.string.control_ble_calibrate_step2);
                mTxtStepHint.setText(R.string.control_ble_calibrate_step2_desc);
                break;

            case 3:
                mTxtStep.setText(R.string.control_ble_calibrate_step3);
                mTxtStepHint.setText(R.string.control_ble_calibrate_step3_desc);
                break;

            case 4:
                mTxtStep.setText(R.string.control_ble_calibration_complete);
                mTxtStepHint.setText("");
                break;

            default:
                break;
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_calibrate) {
            // Extra taps while a request is pending do nothing, and the button itself stays
            // disabled until a callback re-enables it.
            if (!calibrating) {
                calibrating = true;
                mBtnCalibrate.setEnabled(false);
                mBtnCalibrate.setText(R.string.control_ble_calibrating);
                if (TextUtils.isEmpty(vin)) {
                    presenter.calibrate(step);
                } else {
                    presenter.calibrateWithVin(vin, step);
                }
            }
        } else if (view.getId() == R.id.btn_skip) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter stays null until this injection runs, and attachView must follow it.
        ControlComponent.Builder builder = ControlComponent.newBuilder();
        builder.setAppComponent(BaseApplication.getInstance().getAppComponent());
        builder.setControlModule(new ControlModule());
        builder.build().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in onCreate.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onStepCompleted() {
        calibrating = false;
        // Example: after step 3 succeeds, step becomes 4. The completion dialog opens, and
        // showStep(4) shows the completion title with an empty hint.
        step++;
        if (step > 3) {
            showMessageDialogWithButton(getString(R.string
                    .control_ble_calibrate_complete), null, view -> {
                showLoading();
                finish();
            });
        }
        showStep(step);
        mBtnCalibrate.setText(R.string.control_ble_calibration_start);
        mBtnCalibrate.setEnabled(true);
    }

    @Override
    public void onCalibrationReset() {
        // step is not advanced, so the next press retries the same step.
        calibrating = false;
        showStep(step);
        mBtnCalibrate.setText(R.string.control_ble_calibration_start);
        mBtnCalibrate.setEnabled(true);
    }
}
