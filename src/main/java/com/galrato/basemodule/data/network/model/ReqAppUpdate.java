/*
 * Holds a softType integer and a version string, set by its constructor.
 */
package com.galrato.basemodule.data.network.model;

public class ReqAppUpdate {

    public int softType;
    public String version;

    public ReqAppUpdate(int softType, String version) {
        this.softType = softType;
        this.version = version;
    }

}
