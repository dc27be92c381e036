/*
 * Carries one vehicle info string, filled through a setter that returns the bean for chaining.
 */
package com.quariria.key.components.implementation.http.bean;

import java.io.Serializable;

public class UploadVehicleInfoBean implements Serializable {
    public String vehicleInfo;

    public UploadVehicleInfoBean setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;
    }
}
