/*
 * Wraps a single current control password string, given to the constructor and readable or
 * replaceable through its accessor pair.
 */
package com.galrato.basemodule.data.network.model;

public class ReqCheckControlPassword {
    public String currentControlPassword;

    public ReqCheckControlPassword(String currentControlPassword) {
        this.currentControlPassword = currentControlPassword;
    }

    public String getCurrentControlPassword() {
        return currentControlPassword;
    }

    public void setCurrentControlPassword(String currentControlPassword) {
        this.currentControlPassword = currentControlPassword;
    }
}
