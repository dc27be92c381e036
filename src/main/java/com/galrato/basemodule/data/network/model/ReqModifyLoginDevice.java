/*
 * Request data object that pairs a login device id with its new alias name.
 */
package com.galrato.basemodule.data.network.model;

/**
 * New alias name of a login device.
 */
public class ReqModifyLoginDevice {
    /**
     * Sets both fields; there is no no-arg constructor.
     */
    public ReqModifyLoginDevice(int id, String aliasName) {
        this.id = id;
        this.aliasName = aliasName;
    }

    public int id;
    public String aliasName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }
}
