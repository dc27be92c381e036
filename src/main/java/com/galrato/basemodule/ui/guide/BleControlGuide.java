/*
 * Shows a one-time guide screen whose only exit is the btn_known button. Callers check
 * shouldShowGuide, which reads a flag from the app repository, and then call launch. Tapping the
 * button clears that flag and closes the screen, so every later check returns false and the guide
 * stays hidden.
 */
package com.galrato.basemodule.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrato.basemodule.R;
import com.galrato.basemodule.base.BaseActivity;

import app.base.BaseApplication;

/**
 *  蓝牙控制车辆 说明
 */
public class BleControlGuide extends BaseActivity {

    /**
     * Reads the same repository flag that onClickViews sets to false.
     */
    public static boolean shouldShowGuide() {
        return BaseApplication.getInstance().getAppComponent().getRepository().isBleControlGuide();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, BleControlGuide.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_control_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void onClickViews(View view) {
        if (view.getId() == R.id.btn_known) {
            BaseApplication.getInstance().getAppComponent().getRepository().setBleControlGuide(false);
            finish();
        }
    }

    /**
     * Back presses are swallowed, so the button is the only way to dismiss the guide.
     */
    @Override
    public void onBackPressed() {

    }
}
