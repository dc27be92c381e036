package com.quariria.key.business.bean;

import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.tools.DKString;
import com.quariria.key.util.TextUtils;

/**
 * 车辆标识矩阵
 * 提供车辆vin等获取方法
 *
 */
public class QuaririaVehicleProperty {

    /** 标示类型 BLE  WIFI  NFC */
    public int       peripheralType  = 1;
    /** VIN */
    public String    vin;
    /** Ven */
    public String    ven;
    /** 车辆型号或名称 */
    public String    vehicleModel;
    /** BleId or WifiUid  or  Nfc*/
    public String    bleId;
    /** 证书信息 */
    public RemoteConfig certificateInfo;
    /** 钥匙策略 对称加密:1,pki验签:2, 默认为对称加密 */
    public int vehicleSecureKeyPolicy = 1;

    /**
     * 获取蓝牙ID
     * @return String bleId
     */
    public String getBleId() {
        return bleId;
    }

    /**
     * 获取证书
     * @return RemoteConfig 证书信息
     */
    public RemoteConfig getCertificateInfo() {
        return certificateInfo;
    }

    /**
     * 获取车辆描述
     * @return String 描述
     */
    public String getDescription() {
        // vin, ven and bleId go through captchaString; the model is written as-is.
        return "Vin = " + DKString.captchaString(getVin()) + ", Ven = " + DKString.captchaString(getVen()) + ", BleId = " +
                DKString.captchaString(getBleId()) + ", Model = " + getVehicleModel();
    }

    /**
     * 获取表示类型
     * @return int 表示类型
     */
    public int getPeripheralType() {
        return peripheralType;
    }

    /**
     * 获取车辆型号
     * @return String 车辆型号
     */
    public String getVehicleModel() {
        return vehicleModel;
    }

    /**
     * 获取钥匙体系
     */
    public int getVehicleSecureKeyPolicy() {
        // Per the field comment, 1 means symmetric and 2 means PKI; the default is 1.
        return vehicleSecureKeyPolicy;
    }

    /**
     * 获取ven码
     * @return String ven码
     */
    public String getVen() {
        return ven;
    }

    /**
     * 获取vin码
     * @return String vin码
     */
    public String getVin() {
        return vin;
    }

    /**
     * 判断属性是否合法
     * @return boolean 是否可以使用ble
     */
    public boolean isValid() {
        // Only name types 1 to 4 allow BLE, and then only with a non-empty vin; any other type
        // returns false.
        int bleNameType = SDKConfigManager.getBleNameType();
        if ((bleNameType == 1 ||
            bleNameType == 2 ||
            bleNameType == 3 ||
            bleNameType == 4)) {
            return TextUtils.isNotEmpty(getVin());
        }
        return false;
    }

    /**
     * 设置blueId
     * @param bleId 蓝牙id
     * @return QuaririaVehicleProperty 自身
     */
    public QuaririaVehicleProperty setBleId(String bleId) {
        this.bleId = bleId;
        return this;
    }

    /**
     * 设置证书信息
     * @param certificateInfo 证书信息
     * @return QuaririaVehicleProperty 自身
     */
    public QuaririaVehicleProperty setCertificateInfo(RemoteConfig certificateInfo) {
        this.certificateInfo = certificateInfo;
        return this;
    }

    /**
     * 设置连接类型
     * @param peripheralType 连接类型
     * @return QuaririaVehicleProperty 自身
     */
    public QuaririaVehicleProperty setPeripheralType(int peripheralType) {
        this.peripheralType = peripheralType;
        return this;
    }

    /**
     * 设置车辆型号
     * @param vehicleModel 车辆型号
     * @return QuaririaVehicleProperty 自身
     */
    public QuaririaVehicleProperty setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
        return this;
    }

    /**
     * 设置钥匙体系
     *
     * @param vehicleSecureKeyPolicy 钥匙设置
     */
    public QuaririaVehicleProperty setVehicleSecureKeyPolicy(int vehicleSecureKeyPolicy) {
        // Any int is stored; CustomDataSender checks only for 2, and every other value takes the
        // symmetric path.
        this.vehicleSecureKeyPolicy = vehicleSecureKeyPolicy;
        return this;
    }

    /**
     * 设置ven码
     * @param ven ven码
     * @return QuaririaVehicleProperty 自身
     */
    public QuaririaVehicleProperty setVen(String ven) {
        this.ven = ven;
        return this;
    }

    /**
     * 设置vin码
     * @param vin vin码
     * @return QuaririaVehicleProperty 自身
     */
    public QuaririaVehicleProperty setVin(String vin) {
        this.vin = vin;
        return this;
    }


}
