/*
 * Shows a splash screen with a three-second countdown and then routes the user onward. Either the
 * countdown reaching 100 or a tap on the skip view calls navigateNext(), which stops the countdown
 * and opens the guide, the main screen or the login screen based on stored preferences.
 */
package com.galrato.module.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.login.R;

import app.base.BaseApplication;
import app.prefs.UserPrefsStore;

public class WelcomeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(Bundle bundle) {
        mWelcomeSkip.setText(getString(R.string.login_welcome_skip));
        // This is a 3000 ms countdown; the listener below treats progress 100 as finished.
        mWelcomeSkip.setTimeMillis(3000L);
        mWelcomeSkip.setProgressType(CountDownProgressView.ProgressType.COUNT);
        mWelcomeSkip.start();
        mWelcomeSkip.setProgressListener(progress -> {
            if (progress == 100) {
                navigateNext();
            }
        });
        mWelcomeSkip.setOnClickListener(v -> navigateNext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stopping the countdown here keeps it from calling navigateNext() after the screen is
        // gone.
        if (mWelcomeSkip != null) {
            mWelcomeSkip.stop();
        }
        super.onDestroy();
    }

    public final void navigateNext() {
        if (mWelcomeSkip != null) {
            mWelcomeSkip.stop();
        }
        UserPrefsStore prefs = BaseApplication.getInstance().getAppComponent().getRepository();
        // The install-guide flag is checked before the login mode. Login mode 1 opens the route
        // that MainActivity is registered under, and any other value opens LoginActivity. Each
        // branch finishes the splash screen, so Back does not return to it.
        if (prefs.isInstallGuide()) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else if (prefs.getLoginMode() == 1) {
            ARouter.getInstance().build("/main/main_activity").navigation();
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    public CountDownProgressView mWelcomeSkip;
}
