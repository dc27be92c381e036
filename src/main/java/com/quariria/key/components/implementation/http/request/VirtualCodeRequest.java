/*
 * Holds the VIN and keyId for the authorisation-code request. Unlike the other request types here,
 * it has no operation code and performs no encryption. Both fields stay plain and can be changed
 * through setters.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * 获取授权码请求
 */
public class VirtualCodeRequest {


    /**
     * vin 车辆vin号
     */
    public String vin;

    /**
     * keyId
     */
    public String keyId;

    /**
     * 获取授权码请求
     *
     * @param vin   vin
     * @param keyId keyId
     */
    public VirtualCodeRequest(String vin, String keyId) {
        this.vin = vin;
        this.keyId = keyId;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getVin() {
        return vin;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
