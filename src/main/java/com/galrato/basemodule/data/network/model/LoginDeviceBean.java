/*
 * Plain data object with one getter and setter per field; nothing is checked or converted.
 */
package com.galrato.basemodule.data.network.model;

/**
 * A device the account logged in from.
 */
public class LoginDeviceBean {
    /**
     * Has the same name and type as the id in ReqModifyLoginDevice, which pairs an id with a new
     * aliasName.
     */
    public int id;
    public String deviceId;
    public String deviceName;
    public String aliasName;
    /**
     * The login time is kept as text.
     */
    public String loginTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
}
