package com.galrato.basemodule.data.network.model;

/**
 * Login body.
 */
public class ReqLogin {
    public ReqLogin(String deviceId, String isDebug, String languageCode, String loginPwd, String loginVin, String manufacturer, String mobile) {
        this.deviceId = deviceId;
        this.isDebug = isDebug;
        this.languageCode = languageCode;
        this.loginPwd = loginPwd;
        this.loginVin = loginVin;
        this.manufacturer = manufacturer;
        this.mobile = mobile;
    }

    public String deviceId;
    public String isDebug;
    public String languageCode;
    public String loginPwd;
    public String loginVin;
    public String manufacturer;
    public String mobile;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIsDebug() {
        return isDebug;
    }

    public void setIsDebug(String isDebug) {
        this.isDebug = isDebug;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getLoginVin() {
        return loginVin;
    }

    public void setLoginVin(String loginVin) {
        this.loginVin = loginVin;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
