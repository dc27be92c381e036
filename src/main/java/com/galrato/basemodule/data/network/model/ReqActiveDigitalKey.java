/*
 * Carries a mobile string, a vin and an integer operation type, all set by the single constructor
 * and changeable through setters.
 */
package com.galrato.basemodule.data.network.model;

public class ReqActiveDigitalKey {
    public String mobile;
    public String vin;
    public int operType;

    /**
     * mobile and vin are adjacent String parameters, so passing them in swapped order compiles
     * without error.
     */
    public ReqActiveDigitalKey(String mobile, String vin, int operType) {
        this.mobile = mobile;
        this.vin = vin;
        this.operType = operType;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOperType() {
        return operType;
    }

    public String getVin() {
        return vin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
