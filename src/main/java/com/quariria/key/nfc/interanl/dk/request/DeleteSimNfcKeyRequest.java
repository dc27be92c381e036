/*
 * Builds an encrypted request to delete a SIM-based NFC key for a vehicle and phone number. It
 * uses operation code "92", the same code that GetDeleteTokenRequest returns.
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class DeleteSimNfcKeyRequest extends BaseRequest {
    public DeleteSimNfcKeyRequest(String vin, String mobileNo, String deviceId) {
        Param param = new Param(vin, mobileNo, deviceId);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Keep
    public static class Param {
        public String vin;
        public String deviceId;
        public String model;
        public String system;
        public String brand;
        public String mobileNo;

        /**
         * Unlike GetDeleteTokenRequest, model and system are sent as empty strings and brand is
         * fixed to "SIM" instead of the device's Build values. mobileNo is the only added field.
         */
        public Param(String vin, String mobileNo, String deviceId) {
            this.vin = vin;
            this.deviceId = deviceId;
            this.model = "";
            this.system = "";
            this.brand = "SIM";
            this.mobileNo = mobileNo;
        }
    }

    @Override
    public String initOperation() {
        return "92";
    }
}
