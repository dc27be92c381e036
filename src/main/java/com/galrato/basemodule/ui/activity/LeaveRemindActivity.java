/*
 * Shows the leave-reminder layout; initData is empty, so the screen adds no data loading or
 * behaviour beyond what BaseActivity supplies.
 */
package com.galrato.basemodule.ui.activity;

import android.os.Bundle;

import com.galrato.basemodule.R;
import com.galrato.basemodule.base.BaseActivity;

public class LeaveRemindActivity extends BaseActivity {

    @Override public int getLayoutId() {
        return R.layout.activity_leave_remind;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void initData(Bundle savedInstanceState) {

    }

}
