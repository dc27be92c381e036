/*
 * Holds a signalVal string and an int type. Because type defaults to 0 when never set, a type of 0
 * cannot be told apart from a missing value.
 */
package com.quariria.key.components.implementation.http.response.bean;

/**
 * BleMatchDataBean
 */
public class BleMatchDataBean {
    /**
     * signalVal
     */
    public String signalVal;

    /**
     * type
     */
    public int type;


    public String getSignalVal() {
        return signalVal;
    }

    public int getType() {
        return type;
    }


    public void setSignalVal(String signalVal) {
        this.signalVal = signalVal;
    }

    public void setType(int type) {
        this.type = type;
    }
}
