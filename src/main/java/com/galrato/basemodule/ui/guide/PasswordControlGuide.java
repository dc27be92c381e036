/*
 * Shows a one-time guide gated by a repository flag. Unlike the other guides it has no launch
 * helper. On dismissal it clears the flag and reports RESULT_OK to an activity that started it for
 * a result.
 */
package com.galrato.basemodule.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.galrato.basemodule.R;
import com.galrato.basemodule.base.BaseActivity;

import app.base.BaseApplication;

/**
 * 密码控制 说明
 */
public class PasswordControlGuide extends BaseActivity {

    public static boolean shouldShowGuide() {
        return BaseApplication.getInstance().getAppComponent().getRepository().isPasswordControlGuide();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_guide;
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
            BaseApplication.getInstance().getAppComponent().getRepository().setPasswordControlGuide(false);
            // The result is set before finish so that the caller's onActivityResult receives
            // RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Back is ignored, so the caller never gets a cancelled result from a back press.
     */
    @Override
    public void onBackPressed() {

    }
}
