/*
 * Builds a request for pass data of a vehicle on a device. The vin and device id go into Param,
 * which is encrypted and stored as parameters under operation code "70".
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class GetPassDataRequest extends BaseRequest {
    public GetPassDataRequest(String vin, String deviceId) {
        Param param = new Param(vin, deviceId);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String initOperation() {
        return "70";
    }

    @Keep
    public static class Param {
        public String vin;
        public String deviceId;

        public Param(String vin, String deviceId) {
            this.vin = vin;
            this.deviceId = deviceId;
        }
    }

}
