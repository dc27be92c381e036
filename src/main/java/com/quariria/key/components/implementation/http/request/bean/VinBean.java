/*
 * A Serializable holder for one VIN, set in the constructor and read through getVin, with no
 * encryption.
 */
package com.quariria.key.components.implementation.http.request.bean;

import java.io.Serializable;

/**
 * 只包含车辆vin的请求数据
 */

public class VinBean implements Serializable {
    public String vin;

    /**
     * vinBean
     *
     * @param vin vin
     */
    public VinBean(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }

}
