package com.quariria.key.business.bean;

import com.quariria.key.tools.DKString;

/**
 * 共享Key信息
 *
 */
public class QuaririaSharedSecureKey {
    /** kpre的值 */
    public long kpre = DKString.toLong("FFFFFFFFFFFF", 16);
    /**
     * kpre的值对应的数组
     * @hide
     */
    public byte[] kpreArray = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};

    /** 昵称 */
    public String name;
    /** 接收者手机号 */
    public String receiverMobile;

    /** vin码 */
    public String vin;

    /** 经度 */
    public String longitude;
    /** 纬度 */
    public String latitude;
    /** 车牌号 */
    public String licenseNumber;
    /**
     * 密钥的风格 style
     */
    public int style;

    /** 操作时间 */
    public long startTimestamp;
    /** 操作结束时间 */
    public long endTimestamp;

    /** ext调试用 */
    public String ext;

    /**
     * 获取结束时间
     *
     * @return long 结束时间
     */
    public long getEndTimestamp() {
        // Read as-is; nothing here checks that endTimestamp follows startTimestamp.
        return endTimestamp;
    }

    /**
     * 获取测试用字段
     *
     * @return String ext字段
     */
    public String getExt() {
        return ext;
    }

    /**
     * 获取kpre的值
     *
     * @return long kpre的值
     */
    public long getKpre() {
        // The default is twelve hex F digits, i.e. 0xFFFFFFFFFFFF = 281474976710655, which fits in
        // 48 bits.
        return kpre;
    }

    /**
     * 获取反转后的     Kpre
     *
     * @return byte[] byte数组
     */
    public byte[] getKpreArray() {
        // Returns the stored array itself, so callers that modify it change this object.
        return kpreArray;
    }

    /**
     * 获取纬度
     *
     * @return String latitude字段
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * 获取车牌号
     *
     * @return String licenseNumber字段
     */
    public String getLicenseNumber() {
        return licenseNumber;
    }

    /**
     * 获取经度
     *
     * @return String longitude字段
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * 获取名称
     *
     * @return String 名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取接受者手机号
     *
     * @return String 手机号
     */
    public String getReceiverMobile() {
        return receiverMobile;
    }

    /**
     * 获取开始时间
     *
     * @return long 开始时间
     */
    public long getStartTimestamp() {
        return startTimestamp;
    }

    /**
     * 获取风格
     *
     * @return int 密钥风格
     */
    public int getStyle() {
        return style;
    }

    /**
     * 获取VIN码
     *
     * @return String
     */
    public String getVin() {
        // No validation; vin may be null or empty.
        return this.vin;
    }

    /**
     * 设置结束时间
     *
     * @param endTimestamp 结束时间
     */
    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    /**
     * 设置测试字段
     *
     * @param ext ext字段
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * 设置 kpre
     *
     * @param kpre kpre
     */
    public void setKpre(long kpre) {
        // Only the long changes; kpreArray is not kept in step and must be set separately.
        this.kpre = kpre;
    }

    /**
     * 设置 kpre 的反转数组
     *
     * @param kpreArray kpre反转数组
     */
    public void setKpreArray(byte[] kpreArray) {
        // The reference is stored, not a copy; the default is six 0xFF bytes, matching the default
        // kpre.
        this.kpreArray = kpreArray;
    }

    /**
     * 设置纬度
     *
     * @param latitude 纬度
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }


    /**
     * 设置车牌
     *
     * @param licenseNumber 车牌号
     */
    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }


    /**
     * 设置经度
     *
     * @param longitude 经度
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * 设置名称
     *
     * @param name 名称
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * 设置接收者手机号
     *
     * @param receiverMobile 手机号
     */
    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }


    /**
     * 设置开始时间
     *
     * @param startTimestamp 开始时间
     */
    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    /**
     * 设置风格
     *
     * @param style 风格
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * 设置VIN码
     *
     * @param vin VIN码
     */
    public void setVin(String vin) {
        this.vin = vin;
    }
}
