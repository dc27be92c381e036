/*
 * Builds a request for NFC key information on one vehicle and device. The vin and device id are
 * wrapped in Param, encrypted and stored, with operation code "90".
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class GetNfcKeyInfoRequest extends BaseRequest {
    public GetNfcKeyInfoRequest(String vin, String deviceId) {
        Param param = new Param(vin, deviceId);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String initOperation() {
        return "90";
    }

    @Keep
    public static class Param {
        //车辆的VIN号
        public String vin;

        public String deviceId;

        /**
         * Both values are stored as given, with no null checks.
         */
        public Param(String vin, String deviceId) {
            this.vin = vin;
            this.deviceId = deviceId;
        }
    }
}
