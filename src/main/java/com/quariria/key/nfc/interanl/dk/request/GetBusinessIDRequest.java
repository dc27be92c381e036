/*
 * Builds a request carrying a vehicle vin and a device id, encrypted by encryptParameter before
 * being handed to setParameters, and tagged with operation code "94".
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class GetBusinessIDRequest extends BaseRequest {
    public GetBusinessIDRequest(String vin, String deviceId) {
        Param param = new Param(vin, deviceId);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String encryptParameter(Object param) {
        return super.encryptParameter(param);
    }

    @Override
    public String initOperation() {
        return "94";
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
