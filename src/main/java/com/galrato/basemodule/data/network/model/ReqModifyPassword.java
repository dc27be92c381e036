/*
 * Request data object carrying two password Strings, set by a single constructor.
 */
package com.galrato.basemodule.data.network.model;

/**
 * Change of the login password: the old one and the new one.
 */
public class ReqModifyPassword {
    /**
     * Both arguments are Strings, so passing them as (new, old) still compiles; the order is old
     * first, then new.
     */
    public ReqModifyPassword(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String oldPassword;
    public String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
