/*
 * Builds the body for operation "20". keyId, deviceId, taUUID, teeUUID and the device's Build
 * release, model and brand go into ParametersBean, whose toString returns CipherHelper.encrypt
 * output. keyId and authCode go into PublicDataBean, which stays plain JSON. toString embeds the
 * first as a quoted string and the second as a nested object, so keyId appears in both parts and
 * authCode only in the public part.
 */
package com.quariria.key.components.implementation.http.request;

import android.os.Build;

import com.quariria.key.tahelper.CipherHelper;

/**
 * 钥匙加载请求
 */

public class KeyLoadRequest {

    public String operation = "20";
    public String parameters;
    public PublicDataBean publicData;

    /**
     * @param keyId             钥匙Id
     * @param authCode          授权码
     * @param deviceId          手机唯一标识
     * @param taUUID            TA标识
     * @param teeUUID           TEE标识
     */

    public KeyLoadRequest(String keyId, String authCode, String deviceId, String taUUID, String teeUUID) {
        // authCode is not part of the encrypted parameters; it is carried only in publicData.
        ParametersBean bean = new ParametersBean(keyId, deviceId, taUUID, teeUUID);
        parameters = bean.toString();
        publicData = new PublicDataBean();
        publicData.setKeyId(keyId);
        publicData.setAuthCode(authCode);
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setPublicData(PublicDataBean publicData) {
        // Replacing publicData does not touch parameters, so the two parts can then carry
        // different keyIds.
        this.publicData = publicData;
    }

    @Override
    public String toString() {
        // E.g. keyId "k1" and authCode "c1" give
        // {"operation":"20","parameters":"...","publicData":{"keyId":"k1","authCode":"c1"}};
        // setting publicData to null yields "publicData":null.
        return "{" +
                "\"operation\":\"" + operation + '"' +
                ",\"parameters\":\"" + parameters + '"' +
                ",\"publicData\":" + publicData +
                '}';
    }

    public static class ParametersBean {

        /**
         * keyId : ""
         * system : ""
         * model : ""
         * brand : ""
         * deviceId : ""
         * taUUID : ""
         * teeUUID :""
         */

        public String keyId;
        public String system;
        public String model;
        public String brand;
        public String deviceId;
        public String taUUID;
        public String teeUUID;

        public ParametersBean(String keyId, String deviceId, String taUUID, String teeUUID) {
            this.keyId = keyId;
            this.deviceId = deviceId;
            this.taUUID = taUUID;
            this.teeUUID = teeUUID;
            // Device details are read from android.os.Build when the bean is built, not supplied
            // by the caller.
            this.system = Build.VERSION.RELEASE;
            this.model = Build.MODEL;
            this.brand = Build.BRAND;

        }

        @Override
        public String toString() {
            // Keys are written in a fixed order with all values quoted; a null argument becomes
            // the quoted text null.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"keyId\":\"").append(keyId).append('"');
            sb.append(",\"system\":\"").append(system).append('"');
            sb.append(",\"model\":\"").append(model).append('"');
            sb.append(",\"brand\":\"").append(brand).append('"');
            sb.append(",\"deviceId\":\"").append(deviceId).append('"');
            sb.append(",\"taUUID\":\"").append(taUUID).append('"');
            sb.append(",\"teeUUID\":\"").append(teeUUID).append('"');
            sb.append('}');
            return CipherHelper.getInstance().encrypt(sb.toString());
        }
    }

    public static class PublicDataBean {

        /**
         * keyId : ""
         * authCode : ""
         */

        public String keyId;
        public String authCode;

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"keyId\":\"").append(keyId).append('"');
            sb.append(",\"authCode\":\"").append(authCode).append('"');
            sb.append('}');
            // Not passed through CipherHelper, so keyId and authCode leave here as plain JSON.
            return sb.toString();
        }
    }
}
