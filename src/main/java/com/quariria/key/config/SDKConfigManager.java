/*
 * Gives the rest of the SDK one static place to read its settings. Most getters forward to
 * QuaririaSdkConfig, the two vehicle log settings come from the StrategyManager singleton, and two
 * feature switches come from SDKDynamicConfiguration. The BLE UUIDs, the HTTP signature type and
 * the event upload type are instead fixed in this class. Nothing is cached here, so each call goes
 * to its source, and the methods can be called in any order. isMultiPeripheralMultiConnect is the
 * only method that derives its result rather than passing one through.
 */
package com.quariria.key.config;

import com.quariria.key.components.dependence.dharma.StrategyManager;
import com.quariria.key.sdk.CryptoModeHolder;
import com.quariria.key.sdk.SDKDynamicConfiguration;

public class SDKConfigManager {

    /**
     * Six of these seven UUID constants have a getter below that returns the field unchanged; this
     * descriptor UUID has no getter, so code that needs it reads the field directly.
     */
    public static final String BLE_CHARACTERISTIC_DESCRIPTOR_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    public static final String BLE_CHARACTERISTIC_NOTIFY_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static final String BLE_CHARACTERISTIC_WRITE_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    /**
     * The pair-status characteristic and service UUIDs are kept separate from BLE_SERVICE_UUID and
     * its write and notify characteristics, and have their own getters at the end of the class.
     */
    public static final String BLE_PAIR_STATUS_CHARACTERISTIC_UUID = "0000ffe1-0000-1000-8000-00805f9b34fb";
    public static final String BLE_PAIR_STATUS_SERVICE_UUID = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static final String BLE_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String STB_BLE_SERVICE_UUID = "0000ffa0-0000-1000-8000-00805f9b34fb";
    /**
     * 是否支持打印log
     *
     * @return SDK是否支持Debug模式
     */
    public static boolean isSupportDebug() {
        // Most getters here only forward to QuaririaSdkConfig, so callers keep one entry point if
        // the source of a value moves.
        return QuaririaSdkConfig.isSupportDebug();
    }

    /**
     * SDK是否为老版本
     *
     * @return SDK是否为老版本
     */
    public static boolean isLegacyVersion() {
        return QuaririaSdkConfig.isLegacyVersion();
    }

    /**
     * 是否支持调试检测
     *
     * @return 是否支持调试检测
     */
    public static boolean isDebuggingCheck() {
        return QuaririaSdkConfig.isDebuggingCheck();
    }

    /**
     * 是否支持Hook检测
     *
     * @return 是否支持Hook检测
     */
    public static boolean isHookCheck() {
        return QuaririaSdkConfig.isHookCheck();
    }

    /**
     * 是否支持运行环境检测
     *
     * @return 是否支持运行环境检测
     */
    public static boolean isRuntimeCheck() {
        return QuaririaSdkConfig.isRunTimeCheck();
    }

    /**
     * 激活认证的类型
     *
     * @return 激活认证的类型
     */
    public static int getActivateType() {
        return QuaririaSdkConfig.getActivationType();
    }

    /**
     * 获取个性化的类型
     *
     * @return 个性化的类型
     */
    public static int getPersonalizationSettingType() {
        return QuaririaSdkConfig.getPersonalizationSettingType();
    }

    /**
     * 离线使用时间
     *
     * @return 离线使用时间
     */
    public static int getOfflineUsageTime() {
        return QuaririaSdkConfig.getOfflineUsageTime();
    }

    /**
     * 获取Rtc校准类型
     *
     * @return Rtc校准类型
     */
    public static int getRtcCalibrateType() {
        return QuaririaSdkConfig.getRtcCalibrateType();
    }


    /**
     * sdk底层debug开关
     *
     * @return sdk底层debug开关
     */
    public static boolean isEnableVehicleDebug() {
        // Unlike the QuaririaSdkConfig getters, both vehicle log settings are read from the
        // StrategyManager singleton on each call, so they reflect whatever that manager holds at
        // call time.
        return StrategyManager.getInstance().isVehicleLogEnabled();
    }

    /**
     * sdk底层debug日志级别
     *
     * @return sdk底层debug日志级别
     */
    public static int getVehicleDebugLogLevel() {
        return StrategyManager.getInstance().getVehicleLogLevel();
    }

    /**
     * 设备信息上传接口可调用
     *
     * @return 设备信息上传接口可调用
     */
    public static boolean isEnableReadBleDevice() {
        // These two switches come from SDKDynamicConfiguration rather than QuaririaSdkConfig, and
        // each call returns the value it holds now.
        return SDKDynamicConfiguration.isEnableReadBleDevice();
    }

    /**
     * 车辆状态接口可调用
     *
     * @return 车辆状态接口可调用
     */
    public static boolean isEnableVehicleStatus() {
        return SDKDynamicConfiguration.isEnableVehicleStatus();
    }

    /**
     * 获取服务器地址
     *
     * @return 服务器地址
     */
    public static String getSdkServerPath() {
        return QuaririaSdkConfig.getSdkServerPath();
    }

    /**
     * HTTP签名类型
     *
     * @return HTTP签名类型
     */
    public static int getHttpSignatureType() {
        // Returns 0 whatever the SDK configuration holds, so changing the signature type means
        // changing this constant.
        return 0;
    }

    /**
     * 获取蓝牙定位方式
     *
     * @return 蓝牙定位方式
     */
    public static int getBleLocationType() {
        return QuaririaSdkConfig.getBleLocationType();
    }

    public static int getBleAdvertisingType() {
        return QuaririaSdkConfig.getBleAdvertisingType();
    }

    /**
     * 事件上传类型
     *
     * @return 事件上传类型
     */
    public static int getEventTrackType() {
        // Fixed at 2 rather than read from configuration, so the event upload type cannot change
        // while the SDK runs.
        return 2;
    }

    /**
     * 获取Gatt版本
     *
     * @return Gatt版本
     */
    public static int getGattVersion() {
        return QuaririaSdkConfig.getGattVersion();
    }

    /**
     * Returns the constant directly with no configuration lookup, so every call gives the same
     * string.
     */
    public static String getStbBleServiceUUID() {
        return STB_BLE_SERVICE_UUID;
    }

    /**
     * 获取服务器的服务UUID
     *
     * @return 服务器的服务UUID
     */
    public static String getBleServiceUUID() {
        return BLE_SERVICE_UUID;
    }

    public static String getBleCharacteristicNotifyUUID() {
        return BLE_CHARACTERISTIC_NOTIFY_UUID;
    }

    /**
     * 获取服务器的写UUID
     *
     * @return 服务器的写UUID
     */
    public static String getBleCharacteristicWriteUUID() {
        return BLE_CHARACTERISTIC_WRITE_UUID;
    }

    /**
     * 获取配对状态特征值
     *
     * @return 配对状态特征值
     */
    public static String getBlePairStatusCharacteristicUuid() {
        return BLE_PAIR_STATUS_CHARACTERISTIC_UUID;
    }

    public static String getBlePairStatusServiceUuid() {
        return BLE_PAIR_STATUS_SERVICE_UUID;
    }

    /**
     * 获取蓝牙外设名称前缀
     *
     * @return 蓝牙外设名称前缀
     */
    public static String getBlePeripheralPrefix() {
        // Read from QuaririaSdkConfig on each call; this class adds no fallback of its own if that
        // value is null or empty.
        return QuaririaSdkConfig.getBleNamePrefix();
    }

    /**
     * 获取蓝牙MTU大小
     *
     * @return 蓝牙MTU大小
     */
    public static int getMTUSize() {
        return QuaririaSdkConfig.getBleMtuSize();
    }

    /**
     * 获取广播名称类型
     *
     * @return 广播名称类型
     */
    public static int getBleNameType() {
        return QuaririaSdkConfig.getBleNameType();
    }

    /**
     * 获取加密方式
     *
     * @return 加密方式
     */
    public static CryptoModeHolder.CipherType getSecurityType() {
        // Returns a CryptoModeHolder.CipherType rather than an int code, unlike the other type
        // getters in this class.
        return QuaririaSdkConfig.getSecurityType();
    }

    /**
     * 是否为多对多多连的类型
     *
     * @return 是否为多对多多连的类型
     */
    public static boolean isMultiPeripheralMultiConnect() {
        // Derived from the location type rather than stored: true only when getBleLocationType
        // returns 4, so a location type of 3 gives false.
        return getBleLocationType() == 4;
    }

}
