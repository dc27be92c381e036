/*
 * Request data object for a login, built by one constructor that fills all seven String fields.
 */
package com.galrato.basemodule.data.network.model;

/**
 * Login body: mobile with the login password or an SMS check code, and the device logging in.
 */
public class ReqLogin {
    /**
     * All seven arguments are Strings, so a wrong order still compiles; longitude comes before
     * latitude here, the reverse of ReqAddCollect and ReqCheckAddress.
     */
    public ReqLogin(String mobile, String loginPwd, String checkCode, String deviceId, String deviceName, String longitude, String latitude) {
        this.mobile = mobile;
        this.loginPwd = loginPwd;
        this.checkCode = checkCode;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String mobile;
    public String loginPwd;
    /**
     * loginPwd and checkCode are separate fields, and this class does not check which of them is
     * set.
     */
    public String checkCode;
    public String deviceId;
    public String deviceName;
    /**
     * Coordinates are text here, not doubles as in ReqAddCollect.
     */
    public String longitude;
    public String latitude;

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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
