/*
 * Request data object for registering an account, filled by one constructor with five String
 * fields.
 */
package com.galrato.basemodule.data.network.model;

/**
 * Register body: mobile, login password and the check code sent to the mobile.
 */
public class ReqRegister {
    /**
     * Every argument is a String, so the compiler cannot catch a swapped pair such as loginPwd and
     * checkCode.
     */
    public ReqRegister(String mobile, String loginPwd, String checkCode, String deviceId, String manufacturer) {
        this.mobile = mobile;
        this.loginPwd = loginPwd;
        this.checkCode = checkCode;
        this.deviceId = deviceId;
        this.manufacturer = manufacturer;
    }

    public String mobile;
    public String loginPwd;
    public String checkCode;
    /**
     * Unlike ReqLogin, the device here is described by manufacturer rather than deviceName, and no
     * coordinates are sent.
     */
    public String deviceId;
    public String manufacturer;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
