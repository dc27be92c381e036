/*
 * Holds a mobile string, a new password and a check code, set together by the constructor.
 */
package com.galrato.basemodule.data.network.model;

public class ReqForgetPassword {
    public String mobile;
    public String password;
    public String checkCode;

    /**
     * All three parameters are Strings in the order mobile, password, checkCode, so arguments
     * given out of that order compile and land in the wrong fields.
     */
    public ReqForgetPassword(String mobile, String password, String checkCode) {
        this.mobile = mobile;
        this.password = password;
        this.checkCode = checkCode;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
