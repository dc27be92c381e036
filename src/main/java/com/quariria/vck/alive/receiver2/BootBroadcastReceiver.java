/*
 * Listens for connection and Bluetooth state broadcasts and forwards them to the main service
 * through AliveKeeper, but only while AliveSettings reports monitoring as enabled. Each known
 * action string is first mapped to a numeric type. The connect-success action starts the service
 * with the VIN from the intent. The other eight known actions update the running service with the
 * action and VIN. Unknown actions are logged and then ignored.
 */
package com.quariria.vck.alive.receiver2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quariria.vck.alive.AliveKeeper;
import com.quariria.vck.alive.config.AliveSettings;
import com.quariria.vck.alive.util.AliveLogger;

/**
 * @desc: 底层广播事件接收器
 */

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Null or empty actions are dropped before any logging or settings lookup.
        if(intent == null || intent.getAction() == null || TextUtils.isEmpty(intent.getAction())){
            return;
        }
        AliveLogger.info(BootBroadcastReceiver.class, "onReceive action: " + intent.getAction());
        // The action is logged even when monitoring is off, so ignored broadcasts still show up in
        // the log.
        if(!AliveSettings.getInstance(context).isMonitorEnabled()){
            return;
        }
        // Stays -1 for any action not listed, and the second switch has no branch for -1, so such
        // an intent does nothing more.
        int type = -1;
        String action = intent.getAction();
        switch (action){
            case "com.quariria.vck.alive.service.ACTION_START_CONNECT":
                type = 0;
                break;
            case "com.quariria.vck.alive.service.ACTION_CONNECT_FAILED":
                type = 1;
                break;
            case "com.quariria.vck.alive.service.ACTION_DISCONNECT_MANUAL":
                type = 2;
                break;

            case "com.quariria.vck.alive.service.ACTION_DISCONNECT_AUTO":
                type = 3;
                break;

            case "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OFF":
                type = 4;
                break;
            case "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OPEN":
                type = 5;
                break;

            case "com.quariria.vck.alive.service.USER_PRESENT":
                type = 6;
                break;
            case "com.quariria.vck.alive.service.ACTION_SDK_HEARTBEAT":
                type = 7;
                break;
            case "com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS":
                type = 8;
                break;
        }
        // Types 0 to 7 share the update path; only type 8 takes the start path.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                updateService(context, intent);
                break;
            case 8:
                startService(context, intent);
                break;
        }

    }

    private void startService(Context context, Intent intent) {
        final String vin = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
        // Without a VIN the service is not started. TextUtils.isEmpty treats null and an empty
        // string alike.
        if (TextUtils.isEmpty(vin)) {
            AliveLogger.info(BootBroadcastReceiver.this, "don't have  vin, can't start service");
        } else {
            AliveKeeper.startMainService(context, "com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS", vin);
        }
    }

    private void updateService(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // The VIN extra is passed on as is. Unlike the start path, no VIN check is made before
        // updating.
        AliveKeeper.updateMainService(context, action,
                intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN"));
    }
}
