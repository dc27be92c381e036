/*
 * Holds a vehicle's vin and BLE MAC address as plain public strings.
 */
package com.quariria.key.components.implementation.http.response.bean;

/**
 * 车辆信息
 */
public class VehicleInfoBean {
    public String vin;
    public String bleMac;
}
