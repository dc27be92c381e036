/*
 * Request body holding a single VIN, set through the constructor or the setter; the field is also
 * public, so it can be written directly.
 */
package com.galrato.basemodule.data.network.model;

/**
 * Vehicle to make the current one.
 */
public class ReqSwitchVehicle {
    public ReqSwitchVehicle(String vin) {
        this.vin = vin;
    }

    public String vin;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
