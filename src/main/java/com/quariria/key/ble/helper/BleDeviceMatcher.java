/*
 * Decides whether a scanned BLE device belongs to a given VIN, using one of two rules picked by
 * SDKConfigManager.getBleNameType(). For name types 2 and 4 the device address must equal the
 * broadcast MAC. For other types the advertised name must start with the configured peripheral
 * prefix, and the rest of the name must occur in the VIN. On a match the device address is stored
 * for the VIN through SPHelper if none is stored yet, and match logs are rate-limited through the
 * shared static nowTime.
 */
package com.quariria.key.ble.helper;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.tools.DKString;
import com.quariria.key.tools.SPHelper;

/**
 * 匹配车辆蓝牙设备类
 */
public final class BleDeviceMatcher {

    /**
     * Timestamp in milliseconds of the last match log. Both branches log only when more than 5000
     * ms have passed since it, but only the MAC branch moves it forward.
     */
    public static long nowTime = 0;

    /**
     * 匹配设备蓝牙 返回 true 表示匹配成功，否则匹配失败
     */
    public static boolean matchDevice(final String vin, final String broadcastMac, BluetoothDevice device) {
        // A null device or an empty VIN is never a match.
        if (device == null || TextUtils.isEmpty(vin)) {
            LogUtils.e("BleDeviceHelper", "BleDevice or vin is null ！！！");
            return false;
        }

        boolean clockBool = SDKConfigManager.getBleNameType() == 2 || SDKConfigManager.getBleNameType() == 4;
        // In MAC mode, a broadcastMac that is not a valid MAC address rejects every device.
        if (clockBool && !DKString.isMacAddress(broadcastMac)) {
            return false;
        }

        boolean isFind;
        long loopTime = System.currentTimeMillis();
        if (clockBool) {
            // The comparison ignores case, so a lower-case broadcast MAC still matches the
            // upper-case form of the same address.
            isFind = broadcastMac.equalsIgnoreCase(device.getAddress());
            if (isFind && (loopTime - nowTime) > 5000) {
                nowTime = loopTime;
                LogUtils.i("BleDeviceHelper", "vin = " + vin, "bleMac = " + broadcastMac,
                        "nameType = " + SDKConfigManager.getBleNameType(),
                        "preName = " + SDKConfigManager.getBlePeripheralPrefix(),
                        "deviceName = " + device.getName());
            }
        } else {
            String preName = SDKConfigManager.getBlePeripheralPrefix();
            // Empty names, and names of 10 characters or fewer, are rejected before the prefix is
            // stripped.
            if (TextUtils.isEmpty(device.getName()) || device.getName().length() <= 10) {
                LogUtils.i("BleDeviceHelper", "wrong ble name:" + device.getName());
                isFind = false;
            } else {
                String upperVin = vin.toUpperCase();
                String deviceName = device.getName();
                // Everything after the prefix length is treated as the VIN fragment and compared
                // in upper case. For example, prefix "AB" and name "AB1234567890" give
                // "1234567890", which matches any VIN containing that text.
                String tempVin = deviceName.substring(preName.length()).toUpperCase();
                long now = System.currentTimeMillis();
                isFind = deviceName.startsWith(preName) && upperVin.contains(tempVin);
                if (isFind && (now - nowTime) > 5000) {
                    LogUtils.i("BleDeviceHelper", "vin = " + vin, "bleMac = " + device.getName(),
                            "nameType = " + SDKConfigManager.getBleNameType(),
                            "preName = " + SDKConfigManager.getBlePeripheralPrefix(),
                            "deviceName = " + device.getName());
                }
            }


        }

        // Only the first matching address is cached per VIN; an existing stored MAC is never
        // overwritten here.
        if (isFind && TextUtils.isEmpty(SPHelper.getIns(InitBusiness.getAppContext()).getMac(vin))) {
            SPHelper.getIns(InitBusiness.getAppContext()).setMac(vin, device.getAddress());
        }
        return isFind;
    }
}
