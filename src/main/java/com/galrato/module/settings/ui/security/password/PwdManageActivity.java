/*
 * Password management menu: each of the three rows opens its own screen, the login password, the
 * control password or the control-password protection, through one shared click handler keyed by
 * view id.
 */
package com.galrato.module.settings.ui.security.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

/**
 * 密码修改管理：login password, control password and the commands it protects.
 */
public class PwdManageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.settings_pwd_manage_title));
        // All three rows go to the same handler, which tells them apart by id.
        findViewById(R.id.fl_login_pwd).setOnClickListener(this::onClick);
        findViewById(R.id.fl_control_pwd).setOnClickListener(this::onClick);
        findViewById(R.id.fl_control_protect).setOnClickListener(this::onClick);
    }

    /**
     * Ids other than the three rows start nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.fl_login_pwd) {            // 登录密码
            startActivity(new Intent(this, LoginPwdSetActivity.class));
        } else if (view.getId() == R.id.fl_control_pwd) {   // 控车密码
            startActivity(new Intent(this, ControlPwdSetActivity.class));
        } else if (view.getId() == R.id.fl_control_protect) { // 控车密码保护
            startActivity(new Intent(this, ControlProtectActivity.class));
        }
    }
}
