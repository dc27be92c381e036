/*
 * Acts as the security settings menu, where four rows each open a separate screen: password
 * management, security authentication, device management and account cancellation. A single click
 * handler compares the view id with each row id and starts the matching activity with an explicit
 * intent. Apart from setting the title, the activity keeps no state.
 */
package com.galrato.module.settings.ui.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;
import com.galrato.module.settings.ui.security.device.DeviceManageActivity;
import com.galrato.module.settings.ui.security.password.PwdManageActivity;

/**
 * 安全
 */
public class SecuritySettingsAtivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_settings;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.settings_security_title));
    }

    /**
     * The ids feed the annotation and are compared at runtime. Each annotated id must have
     * a matching branch, or that row does nothing.
     */
    @OnClick({R.id.fl_pwd,R.id.fl_security_auth, R.id.fl_device_manage, R.id.fl_clear_account})
    public void onClick(View view) {
        if (view.getId() == R.id.fl_pwd) {       // 密码修改管理
            // Each branch starts a new activity on top of this one without finishing it, so
            // pressing back returns to this menu.
            startActivity(new Intent(SecuritySettingsAtivity.this, PwdManageActivity.class));
        } else if (view.getId() == R.id.fl_security_auth) {     // 安全认证
            startActivity(new Intent(SecuritySettingsAtivity.this, SecurityAuthActivity.class));
        }else if (view.getId() == R.id.fl_device_manage) {       // 当前设备管理
            startActivity(new Intent(SecuritySettingsAtivity.this, DeviceManageActivity.class));
        } else if (view.getId() == R.id.fl_clear_account) {      // 注销账号
            startActivity(new Intent(SecuritySettingsAtivity.this, ClearAccountActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
