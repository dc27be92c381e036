/*
 * Inflates activity_ble_repiar and sets its title, with no other behaviour; BleSetActivity opens
 * it from its repair row.
 */
package com.galrato.module.mine.ui.garage;

import android.os.Bundle;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.mine.R;

public class BleRepairActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_repiar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_garage_ble_repair));
    }
}
