/*
 * Carries the server version string cloudMiVersion through a plain getter and setter, with no
 * parsing or comparison.
 */
package com.quariria.key.components.implementation.http.response.bean;

/**
 * 服务端版本
 */
public class ServerVersionBean {

    public String cloudMiVersion;

    public String getCloudMiVersion() {
        return cloudMiVersion;
    }

    public void setCloudMiVersion(String cloudMiVersion) {
        this.cloudMiVersion = cloudMiVersion;
    }
}
