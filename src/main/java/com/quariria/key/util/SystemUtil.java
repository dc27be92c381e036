/*
 * Reads the phone's battery level from the platform BatteryManager.
 */
package com.quariria.key.util;

import android.content.Context;
import android.os.BatteryManager;

/**
 * 系统信息工具
 */
public class SystemUtil {

    /**
     * 手机当前电量百分比
     */
    public static int getBatteryCapacity(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY reports the remaining charge as a percent from 0 to 100.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
