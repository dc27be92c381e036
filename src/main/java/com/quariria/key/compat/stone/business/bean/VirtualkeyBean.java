/*
 * Holds the details of one virtual key as public fields: key id, style, owner, time window,
 * vehicle, kpre, status, receiving user and parking position. Each field has a getter and a
 * setter. No method checks or converts anything, so values read back exactly as set. Fields never
 * set keep Java defaults, which are null for strings and 0 for numbers.
 */
package com.quariria.key.compat.stone.business.bean;

/**
 * 虚拟钥匙信息实体类
 */
public class VirtualkeyBean {
    /**
     * key业务标识
     */
    public String keyId;
    /**
     * 虚拟钥匙样式
     */
    public int style;
    /**
     * 主人用户编号
     */
    public String ownerUserId;
    /**
     * 主人手机号
     */
    public String ownerMobileNo;
    /**
     * 创建时间
     */
    public long createDate;
    /**
     * 失效时间
     */
    public long endDate;
    /**
     * 开始时间
     */
    public long startDate;
    /**
     * 扩展信息
     */
    public String ext;
    /**
     * 车牌号
     */
    public String licenseNo;
    /**
     * vin
     */
    public String vin;
    /**
     * kpre
     */
    public String kpre;
    /**
     * 状态
     */
    public int status;

    /**
     * 共享用户手机号
     */
    public String recMobileNo;

    /**
     * 停车纬度
     */
    public String parkingLat;

    /**
     * 停车经度
     */
    public String parkingLng;

    /**
     * Create, start and end dates are raw long values whose unit this class does not fix. Each
     * reads 0 when never set.
     */
    public long getCreateDate() {
        return createDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getExt() {
        return ext;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKpre() {
        return kpre;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getOwnerMobileNo() {
        return ownerMobileNo;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    /**
     * Second name for getOwnerUserId. Both read the same ownerUserId field, so they always agree.
     */
    public String getOwnerUserid() {
        return getOwnerUserId();
    }

    /**
     * recMobileNo is separate from ownerMobileNo. Setting one leaves the other unchanged.
     */
    public String getRecMobileNo() {
        return recMobileNo;
    }

    /**
     * Parking coordinates are kept as strings, so a value such as "116.39" is neither parsed nor
     * validated here.
     */
    public String getParkingLng() {
        return this.parkingLng;
    }

    public String getParkingLat() {
        return this.parkingLat;
    }

    public long getStartDate() {
        return startDate;
    }

    /**
     * Status and style are raw int codes. This class gives no meaning or allowed range for them.
     */
    public int getStatus() {
        return status;
    }

    public int getStyle() {
        return style;
    }

    public String getVin() {
        return vin;
    }

    /**
     * No setter checks the others. startDate may be set after endDate, and createDate is not
     * compared with either.
     */
    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * kpre is stored exactly as given, with no encoding step.
     */
    public void setKpre(String kpre) {
        this.kpre = kpre;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setOwnerMobileNo(String ownerMobileNo) {
        this.ownerMobileNo = ownerMobileNo;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setRecMobileNo(String recMobileNo) {
        this.recMobileNo = recMobileNo;
    }

    public void setParkingLng(String parkingLng) {
        this.parkingLng = parkingLng;
    }

    public void setParkingLat(String parkingLat) {
        this.parkingLat = parkingLat;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
