/*
 * Builds a personalization request under operation code "91". The vin, historical key id, key
 * operation type, wallet object string and device id are combined with the phone's Build model,
 * release and brand, then encrypted and stored as parameters.
 */
package com.quariria.key.nfc.interanl.dk.request;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.http.request.BaseRequest;

@Keep
public class GetPersonalizeRequest extends BaseRequest {
    public GetPersonalizeRequest(String vin, String keyId, int keyOperationType, String walletObject, String deviceId) {
        Param param = new Param(vin, keyId, keyOperationType, walletObject, deviceId);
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

        /**
         * 历史keyId
         **/
        public String keyId;

        /**
         * 是否首个key
         **/
        public int keyOperationType;

        /**
         * 设备id
         **/
        public String deviceId;

        /**
         * 机型
         **/
        public String model;

        public String system;

        public String brand;

        /**
         * 手机端初始化时获取walletObject
         **/
        public Object walletObject;

        /**
         * Device fields come from android.os.Build at construction. walletObject is declared as
         * Object but is assigned the String argument.
         */
        public Param(String vin, String keyId, int keyOperationType, String walletObject, String deviceId) {
            this.vin = vin;
            this.keyId = keyId;
            this.keyOperationType = keyOperationType;
            this.deviceId = deviceId;
            this.model = android.os.Build.MODEL;
            this.system = android.os.Build.VERSION.RELEASE;
            this.brand = android.os.Build.BRAND;
            // The match is exact and case-sensitive: "HONOR" is sent as "HUAWEI", while "Honor" or
            // "honor" passes through unchanged.
            if (this.brand.equals("HONOR")) {
                this.brand = "HUAWEI";
            }
            this.walletObject = walletObject;
        }
    }
}
