/*
 * Builds the body for operation "96". The vin is placed in a one-key JSON string, e.g. "V1" gives
 * {"vin":"V1"}, which passes through CipherHelper.encrypt into parameters. toString serializes
 * both fields with Gson.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

/**
 * 获取车辆车型请求
 */

public class GetVehicleModelRequest {

    public String operation = "96";
    public String parameters;

    /**
     * @param vin 车辆vin
     */

    public GetVehicleModelRequest(String vin) {

        String parameter = "{\"vin\":" + "\"" + vin + "\"}";
        parameters = CipherHelper.getInstance().encrypt(parameter);
    }

    public String getOperation() {
        return operation;
    }

    public String getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
