/*
 * Holds a vin and an int array of key status codes for a digital key query.
 */
package com.galrato.basemodule.data.network.model;

public class ReqQueryDigitalKey {
    public String vin;
    public int[] keyStatuss;

    /**
     * The array reference is stored as given, not copied, so later changes to the caller's array
     * show up in this request and through getKeyStatuss.
     */
    public ReqQueryDigitalKey(String vin, int[] keyStatuss) {
        this.vin = vin;
        this.keyStatuss = keyStatuss;
    }

    public int[] getKeyStatuss() {
        return keyStatuss;
    }

    public String getVin() {
        return vin;
    }

    public void setKeyStatuss(int[] keyStatuss) {
        this.keyStatuss = keyStatuss;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
