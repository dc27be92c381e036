/*
 * Pairs the current control password with the new one in two public String fields. The constructor
 * sets both together, and setters can change either later. Nothing here compares, checks or
 * transforms them.
 */
package com.galrato.basemodule.data.network.model;

/**
 * 用于修改控车密码的请求类
 */
public class ReqModifyControlPassword {

    public String currentControlPassword;
    public String modifiedControlPassword;

    /**
     * The first argument is the current password and the second the new one. Both are Strings, so
     * swapping them still compiles.
     */
    public ReqModifyControlPassword(String currentControlPassword, String modifiedControlPassword) {
        this.currentControlPassword = currentControlPassword;
        this.modifiedControlPassword = modifiedControlPassword;
    }

    public String getCurrentControlPassword() {
        return currentControlPassword;
    }

    public String getModifiedControlPassword() {
        return modifiedControlPassword;
    }

    public void setCurrentControlPassword(String currentControlPassword) {
        this.currentControlPassword = currentControlPassword;
    }

    public void setModifiedControlPassword(String modifiedControlPassword) {
        this.modifiedControlPassword = modifiedControlPassword;
    }
}
