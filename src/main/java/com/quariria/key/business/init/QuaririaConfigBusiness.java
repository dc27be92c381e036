/*
 * Copies caller-supplied options into QuaririaSdkConfig through static setters, but only after
 * InitBusiness reports the SDK as authorized. Each setter returns 0 on success and 1010 when not
 * authorized. The validating setters return 3000 for bad input, checked before any field is
 * written. All methods are static synchronized, so they share the class lock and two setters from
 * this class never interleave.
 */
package com.quariria.key.business.init;

import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.ble.BlePeripheralProperty;

public class QuaririaConfigBusiness {

    /**
     * 是否开启个性化设置，开启时类型为2，关闭时类型为1
     *
     * @param enableProfileSetting 开启模式
     */
    public static synchronized int enableProfileSetting(boolean enableProfileSetting) {
        if (!InitBusiness.isAuthorized()) {
            return 1010;
        }
        QuaririaSdkConfig.setPersonalizationType(enableProfileSetting ? 2 : 1);
        return 0;
    }

    /**
     * 蓝牙外设属性配置
     *
     * @param blePeripheralProperty {@link BlePeripheralProperty}
     */
    public static synchronized int setBlePeripheralProperty(BlePeripheralProperty blePeripheralProperty) {
        if (!InitBusiness.isAuthorized()) {
            return 1010;
        }
        // Both checks run before the first write, so an invalid property leaves every BLE setting
        // unchanged. A null or empty prefix, or an MTU of 0 or less, yields 3000. A null
        // blePeripheralProperty itself is not checked.
        if (TextUtils.isEmpty(blePeripheralProperty.getBleNamePrefix())) {
            return 3000;
        }
        if (blePeripheralProperty.getBleMtuSize() <= 0) {
            return 3000;
        }
        // The five values are written one after another under the class lock, so another setter
        // here cannot run in between.
        QuaririaSdkConfig.setBleNamePrefix(blePeripheralProperty.getBleNamePrefix());
        QuaririaSdkConfig.setBleNameType(blePeripheralProperty.getBleNameType());
        QuaririaSdkConfig.setBleLocationType(blePeripheralProperty.getLocationType());
        QuaririaSdkConfig.setBleMtuSize(blePeripheralProperty.getBleMtuSize());
        QuaririaSdkConfig.setBleAdvertisingType(blePeripheralProperty.getBleAdvertisingType());
        return 0;
    }

    /**
     * 设置rtc校准类型
     *
     * @param rtcCalibrateType 类型
     */
    public static synchronized int setRtcCalibrateType(int rtcCalibrateType) {
        if (!InitBusiness.isAuthorized()) {
            return 1010;
        }
        // The value is stored as given, with no range check.
        QuaririaSdkConfig.setRtcCalibrateType(rtcCalibrateType);
        return 0;
    }

    /**
     * 设置共享钥匙离线使用次数
     *
     * @param offlineUsageTime 离线次数
     */
    public static synchronized int setShareKeyOfflineUsageTime(int offlineUsageTime) {
        if (!InitBusiness.isAuthorized()) {
            return 1010;
        }

        // Zero is accepted, and only negative counts are rejected; for example, -1 returns 3000
        // and stores nothing.
        if (offlineUsageTime < 0) {
            return 3000;
        }

        QuaririaSdkConfig.setOfflineUsageTime(offlineUsageTime);
        return 0;
    }

    /**
     * 设置车辆激活类型
     *
     * @param activationType 激活类型
     */
    public static synchronized int setVehicleActivationType(int activationType) {
        if (!InitBusiness.isAuthorized()) {
            return 1010;
        }
        // The activation type is stored without validation.
        QuaririaSdkConfig.setActivationType(activationType);
        return 0;
    }
}
