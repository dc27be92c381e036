/*
 * Shows the security authentication screen, which only supplies its layout and sets its title from
 * a string resource.
 */
package com.galrato.module.settings.ui.security;

import android.os.Bundle;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

public class SecurityAuthActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_security_auth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.settings_security_auth));
    }
}
