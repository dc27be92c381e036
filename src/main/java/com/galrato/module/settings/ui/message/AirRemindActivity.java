/*
 * Air reminder page that shows activity_air_remind under its title; clicks on the fl_on_remind and
 * fl_off_remind rows arrive in onClick through the view binding.
 */
package com.galrato.module.settings.ui.message;

import android.os.Bundle;
import android.view.View;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

/**
 * 空气提醒页
 */
public class AirRemindActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_air_remind;
    }

    @Override
    public void initData(Bundle extras) {
        setTitleText(getString(R.string.settings_air_remind));
    }

    /**
     * Dispatches on view id; the two rows wired in the view binding are the only views routed
     * here.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.fl_on_remind) {
        } else if (view.getId() == R.id.fl_off_remind) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
