/*
 * Builds the SIM variant of the personalization request under code "91", the same code as
 * GetPersonalizeRequest. The vin, phone number, key operation type and device id are packed into
 * Param, encrypted and stored.
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class GetPersonalizeForSimRequest extends BaseRequest {
    public GetPersonalizeForSimRequest(String vin, String mobileNo, int keyOperationType, String deviceId) {
        Param param = new Param(vin, mobileNo, keyOperationType, deviceId);
        String encryptParam = encryptParameter(param);
        setParameters(encryptParam);
    }

    @Override
    public String initOperation() {
        return "91";
    }

    @Keep
    public static class Param {
        public String vin;
        public String keyId;
        public int keyOperationType;
        public String deviceId;
        public String model;
        public String system;
        public String brand;
        public Object walletObject;
        public String mobileNo;

        /**
         * Fields the SIM flow does not supply are sent as empty strings: keyId, model, system and
         * walletObject. Brand is fixed to "SIM", so the payload differs from GetPersonalizeRequest
         * mainly in brand and the added mobileNo.
         */
        public Param(String vin, String mobileNo, int keyOperationType, String deviceId) {
            this.vin = vin;
            this.keyId = "";
            this.keyOperationType = keyOperationType;
            this.deviceId = deviceId;
            this.mobileNo = mobileNo;
            this.model = "";
            this.system = "";
            this.brand = "SIM";
            this.walletObject = "";
        }
    }
}
