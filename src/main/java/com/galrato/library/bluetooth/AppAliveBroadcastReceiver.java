package com.galrato.library.bluetooth;

import android.content.Context;

import com.quariria.vck.alive.receiver2.BusinessBroadcastReceiver;
import com.tencent.mars.xlog.Log;

import app.base.BaseApplication;

/**
 * Reconnects the digital key when a vehicle is found.
 */
public class AppAliveBroadcastReceiver extends BusinessBroadcastReceiver {
    @Override
    public void onVehicleFind(Context context, String macAddress) {
        // The base handling runs before the reconnect.
        super.onVehicleFind(context, macAddress);

        Log.d("App唤醒", "准备连接:" + macAddress);

        // The MAC address is only logged; connect() is given no address and reports its result
        // through the key state listeners.
        BaseApplication.getInstance().getAppComponent().getKeyController().getKeyApi().connect();
    }
}
