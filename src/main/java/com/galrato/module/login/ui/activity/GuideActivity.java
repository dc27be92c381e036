/*
 * Guide screen with one action, the start button: it records that the guide has been shown, opens
 * the login screen and finishes itself.
 */
package com.galrato.module.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.login.R;

import app.base.BaseApplication;

/**
 * 首次启动引导页；点击开始后不再显示，进入登录页
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_start) {
            // The flag is saved before navigating, and finish removes the guide from the back
            // stack, so Back from login does not return here.
            BaseApplication.getInstance().getAppComponent().getRepository().setInstallGuide(false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
