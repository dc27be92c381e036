/*
 * Shows the recharge reminder screen: it supplies its layout, sets the title from a string
 * resource, and sends both the start-reminder and end-reminder rows to a single click handler.
 */
package com.galrato.module.settings.ui.message;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

public class RechargeRemindActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_remind;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.settings_recharge_remind));
    }

    /**
     * Both reminder rows call this one method, and the view id is what tells them apart, so a new
     * row needs its id here and a matching branch below.
     */
    @OnClick({R.id.fl_start_remind, R.id.fl_end_remind})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_start_remind){

        }else if (id == R.id.fl_end_remind){

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
