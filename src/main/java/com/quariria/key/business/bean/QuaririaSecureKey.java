package com.quariria.key.business.bean;

/**
 * 钥匙数据对象
 */
public class QuaririaSecureKey extends QuaririaSharedSecureKey {

    /** 钥匙ID */
    public String keyId;
    /** 车主手机号 */
    public String ownerMobile;
    /** 车主ID */
    public String ownerUserId;
    /**
     * 状态
     */
    public int status;

    /** 创建时间 */
    public long createTimestamp;

    /**
     * Holds whatever value was set; this class does no conversion.
     */
    public long getCreateTimestamp() {
        return createTimestamp;
    }

    /**
     * 获取钥匙ID
     *
     * @return String 钥匙id
     */
    public String getKeyId() {
        return keyId;
    }

    /**
     * 获取手机号
     *
     * @return String ownerMobile
     */
    public String getOwnerMobile() {
        return ownerMobile;
    }

    /**
     * 获取用户Id
     *
     * @return String ownerUserId
     */
    public String getOwnerUserId() {
        return ownerUserId;
    }

    /**
     * 获取车辆key状态
     *
     * @return int key的状态
     */
    public int getStatus() {
        // The int status is returned unchanged; no set of values is defined here.
        return status;
    }

    /**
     * 设置创建时间
     *
     * @param createTimestamp 时间
     */
    public void setCreateTimestamp(long createTimestamp) {
        // Stored as given, with no unit conversion or range check.
        this.createTimestamp = createTimestamp;
    }

    /**
     * 设置key ID
     *
     * @param keyId ID
     */
    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * 设置所有者手机号
     *
     * @param ownerMobile 手机号
     */
    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    /**
     * 设置所有者userId
     *
     * @param ownerUserId userId
     */
    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    /**
     * 设置key状态
     *
     * @param status 状态
     */
    public void setStatus(int status) {
        // Any int is accepted; nothing here restricts the value.
        this.status = status;
    }
}
