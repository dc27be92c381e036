/*
 * Holds five strings that describe the TA, as TaBackend.getTaInfo fills them. The second set of
 * getters returns the same fields under other names: getSdkVersion gives name, getSdkKey gives
 * tsn, getAuthCode gives version, getSdkSecret gives model and getChannelId gives serial.
 */
package com.quariria.key.crypto;

//代表一个TA信息实例
public final class TaInfo {
    public String serial;
    public String version;
    public String tsn;
    public String model;
    public String name;

    public final String getSerial() {
        return this.serial;
    }

    public final void setVersion(String str) {
        this.version = str;
    }

    public final String getTsn() {
        return this.tsn;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getName() {
        return this.name;
    }

    public final void setModel(String str) {
        this.model = str;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setSerial(String str) {
        this.serial = str;
    }

    public final void setTsn(String str) {
        this.tsn = str;
    }

    /**
     * Returns name, which TaBackend sets from the engine's getSdkVersion.
     */
    public final String getSdkVersion() {
        return this.name;
    }

    public final String getSdkKey() {
        return this.tsn;
    }

    public final String getAuthCode() {
        return this.version;
    }

    public final String getSdkSecret() {
        return this.model;
    }

    public final String getChannelId() {
        return this.serial;
    }
}
