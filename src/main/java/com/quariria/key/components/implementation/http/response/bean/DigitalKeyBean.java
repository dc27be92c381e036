package com.quariria.key.components.implementation.http.response.bean;

/**
 * eLock
 */
public class DigitalKeyBean {
    /**
     * 车辆vin
     */
    public String vin;
    /**
     * The user id field is spelled usrid, and JSON must use that spelling.
     */
    public String usrid;
    /**
     * 车辆钥匙keyId
     */
    public String keyId;
    /**
     * 车辆钥匙的加密密钥
     */
    public String encKey;

    /**
     * df
     */
    public String df;
    /**
     * 电子钥匙信息
     */
    public String vckInfo;


    /**
     * df
     *
     * @return df
     */
    public String getDf() {
        return df;
    }


    /**
     * encKey
     *
     * @return encKey
     */
    public String getEncKey() {
        return encKey;
    }

    /**
     * keyId
     *
     * @return keyId
     */
    public String getKeyId() {
        return keyId;
    }

    /**
     * getUsrid
     *
     * @return usrid
     */
    public String getUsrid() {
        return usrid;
    }

    /**
     * vckInfo
     *
     * @return vckInfo
     */
    public String getVckInfo() {
        return vckInfo;
    }

    /**
     * getVin
     *
     * @return vin
     */
    public String getVin() {
        return vin;
    }

    /**
     * setDf
     *
     * @param df df
     */
    public void setDf(String df) {
        this.df = df;
    }

    /**
     * setEncKey
     *
     * @param encKey encKey
     */
    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    /**
     * setKeyId
     *
     * @param keyId keyId
     */
    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * setUsrid
     *
     * @param usrid usrid
     */
    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    /**
     * setVckInfo
     *
     * @param vckInfo vckInfo
     */
    public void setVckInfo(String vckInfo) {
        this.vckInfo = vckInfo;
    }

    /**
     * setVin
     *
     * @param vin vin
     */
    public void setVin(String vin) {
        this.vin = vin;
    }
}
