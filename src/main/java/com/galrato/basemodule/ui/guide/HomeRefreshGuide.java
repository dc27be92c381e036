/*
 * Shows a one-time guide screen that hands off to the swipe guide once it is dismissed. Callers
 * check shouldShowGuide against the repository flag and then launch it. The button clears the
 * flag, closes this screen and starts HomeSwipeGuide if that guide's own flag is still set, so the
 * two guides appear back to back.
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
 * 主页 下拉刷新
 */
public class HomeRefreshGuide extends BaseActivity {

    public static boolean shouldShowGuide() {
        return BaseApplication.getInstance().getAppComponent().getRepository().isHomeRefreshGuide();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeRefreshGuide.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_refresh;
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
            BaseApplication.getInstance().getAppComponent().getRepository().setHomeRefreshGuide(false);
            finish();

            // The swipe guide follows only while its flag is set, so a swipe guide that was
            // already dismissed is skipped.
            if (HomeSwipeGuide.shouldShowGuide()) {
                HomeSwipeGuide.launch(this);
            }
        }
    }

    /**
     * Back is ignored, so the button is the only way out.
     */
    @Override
    public void onBackPressed() {

    }
}
