/*
 * Holds a new control password together with a check code string.
 */
package com.galrato.basemodule.data.network.model;

public class ReqForgetControlPassword {
    public String modifiedControlPassword;
    public String checkCode;

    /**
     * Both parameters are Strings, so passing the check code first compiles and stores it as the
     * password.
     */
    public ReqForgetControlPassword(String modifiedControlPassword, String checkCode) {
        this.modifiedControlPassword = modifiedControlPassword;
        this.checkCode = checkCode;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getModifiedControlPassword() {
        return modifiedControlPassword;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setModifiedControlPassword(String modifiedControlPassword) {
        this.modifiedControlPassword = modifiedControlPassword;
    }
}
