/*
 * Request that encrypts the given vehicle info string into parameters once, at construction.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.components.implementation.http.bean.UploadVehicleInfoBean;

/**
 * 上传车辆信息 request
 */
public class UploadVehicleInfoRequest extends BaseRequest {

    public UploadVehicleInfoRequest(String vehicleInfo) {
        setParameters(encryptParameter(new UploadVehicleInfoBean().setVehicleInfo(vehicleInfo)));
    }

    @Override
    public String initOperation() {
        // Fixed operation value for this request type.
        return "70";
    }
}
