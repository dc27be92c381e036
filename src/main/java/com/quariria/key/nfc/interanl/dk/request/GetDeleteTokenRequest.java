/*
 * Builds a request for a deletion token with operation code "92". It sends the vin and device id
 * plus the phone's model, OS release and brand read from android.os.Build, encrypted and stored as
 * parameters.
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class GetDeleteTokenRequest extends BaseRequest {
    public GetDeleteTokenRequest(String vin, String deviceId) {
        Param param = new Param(vin, deviceId);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String initOperation() {
        return "92";
    }

    @Keep
    public static class Param {
        //车辆的VIN号
        public String vin;

        public String deviceId;

        public String model;

        public String system;

        public String brand;

        /**
         * Model, system and brand are read at construction, so each request records the device it
         * was built on. Brand is sent as Build.BRAND, without the HONOR remapping done in
         * GetPersonalizeRequest.
         */
        public Param(String vin, String deviceId) {
            this.vin = vin;
            this.deviceId = deviceId;
            this.model = android.os.Build.MODEL;
            this.system = android.os.Build.VERSION.RELEASE;
            this.brand = android.os.Build.BRAND;
        }
    }
}
