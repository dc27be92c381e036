/*
 * Holds process-wide feature switches as public static flags, readable and writable directly or
 * through the static getters and setters, which add no checks of their own.
 */
package com.quariria.key.sdk;

import androidx.annotation.Keep;

/**
 * SDK动态配置
 */
@Keep
public class SDKDynamicConfiguration
{
    /**
     * 是否能广播查找车辆
     */
    public static boolean enableReadBleDevice = false;

    /**
     * Starts enabled, unlike broadcast vehicle lookup, which starts disabled.
     */
    public static boolean enableVehicleStatus = true;

    public static boolean isEnableReadBleDevice() {
        return enableReadBleDevice;
    }

    public static void setEnableReadBleDevice(boolean enableReadBleDevice) {
        SDKDynamicConfiguration.enableReadBleDevice = enableReadBleDevice;
    }

    public static boolean isEnableVehicleStatus() {
        return enableVehicleStatus;
    }

    public static void setEnableVehicleStatus(boolean enableVehicleStatus) {
        SDKDynamicConfiguration.enableVehicleStatus = enableVehicleStatus;
    }
}
