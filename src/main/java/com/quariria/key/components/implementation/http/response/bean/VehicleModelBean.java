/*
 * Holds a vehicle's VIN and model. Both fields are public, and there are getters but no setters or
 * validation.
 */
package com.quariria.key.components.implementation.http.response.bean;

/**
 * 车辆明细
 */
public class VehicleModelBean {
    /**
     * 车辆vin
     */
    public String vin;
    /**
     * 车型
     */
    public String vehicleModel;

    /**
     * 车型
     */
    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVin() {
        return vin;
    }
}
