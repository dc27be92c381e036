/*
 * Pairs a keyId with a boolean result. Because result defaults to false, a bean whose result was
 * never set reads the same as a false result.
 */
package com.quariria.key.components.implementation.http.response.bean;

/**
 * RevokeResultBean
 */
public class RevokeResultBean {


    /**
     * keyId
     */
    public String keyId;

    /**
     * result
     */
    public boolean result;


    public String getKeyId() {
        return keyId;
    }

    public boolean isResult() {
        return result;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
