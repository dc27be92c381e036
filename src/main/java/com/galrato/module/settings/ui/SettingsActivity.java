/*
 * Settings hub: every row opens its settings screen, and the exit row asks for confirmation first.
 * After confirmation, the logout request runs through a loading transformer, and the local
 * logout() runs only when that request succeeds; errors go to HttpResultTransformers.handleError.
 * The @Route path lets ARouter open this screen by path.
 */
package com.galrato.module.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;
import com.galrato.module.settings.ui.download.AutoDownloadSetActivity;
import com.galrato.module.settings.ui.message.MessageSetActivity;
import com.galrato.module.settings.ui.security.SecuritySettingsAtivity;
import com.galrato.module.settings.ui.security.password.PrivacyProtectActivity;

import app.base.BaseApplication;
import app.network.api.HttpResultTransformers;

/**
 * 设置：opens one settings screen for each row, and logs out.
 */
@Route(path = "/setting/settings_activity")
public class SettingsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.settings_title));
        // All five rows share one click handler that tells them apart by view id.
        int[] ids = {R.id.fl_message, R.id.fl_security, R.id.fl_privacy, R.id.fl_wifi, R.id.tv_exit};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this::onClick);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.fl_message) {          // 消息设置
            startActivity(new Intent(this, MessageSetActivity.class));
        } else if (view.getId() == R.id.fl_security) {  // 安全
            startActivity(new Intent(this, SecuritySettingsAtivity.class));
        } else if (view.getId() == R.id.fl_privacy) {   // 隐私保护
            startActivity(new Intent(this, PrivacyProtectActivity.class));
        } else if (view.getId() == R.id.fl_wifi) {      // 自动下载
            startActivity(new Intent(this, AutoDownloadSetActivity.class));
        } else if (view.getId() == R.id.tv_exit) {      // 退出登录
            // The server session is closed first; the local session ends only when that succeeds.
            showDialogWithButton(getString(R.string.settings_exit_confirm), v -> {
                // Any loading indicator already showing is hidden before the request starts;
                // transformWithLoading then shows its own progress with the exit text.
                hideLoading();
                // On failure, handleError gets this activity and logout() is not called, so the
                // local session stays as it was.
                BaseApplication.getInstance().getAppComponent().getRepository().logout()
                        .compose(HttpResultTransformers.transformWithLoading(this, R.string.settings_exit_progress))
                        .subscribe(result -> logout(), e -> HttpResultTransformers.handleError(this, e));
            });
        }
    }
}
