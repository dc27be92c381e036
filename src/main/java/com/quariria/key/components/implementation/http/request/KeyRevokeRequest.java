/*
 * Builds the request with operation code 11 that revokes a key. The key id is encrypted inside
 * parameters, while a PublicDataBean repeats the VIN and key id in plain JSON. The outer toString
 * quotes the ciphertext but embeds publicData as a nested object through that bean's own toString.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.tahelper.CipherHelper;

/**
 * 撤销钥匙
 */
public class KeyRevokeRequest {

    public String operation = "11";
    public String parameters;
    public KeyRevokeRequest.PublicDataBean publicData;

    /**
     * The key id is stored twice, encrypted in parameters and readable in publicData, so both are
     * filled from the same argument here.
     */
    public KeyRevokeRequest(String keyId, String vin) {
        KeyRevokeRequest.ParametersBean parametersBean = new KeyRevokeRequest.ParametersBean();
        parametersBean.setKeyId(keyId);
        parameters = parametersBean.toString();

        publicData = new KeyRevokeRequest.PublicDataBean();
        publicData.setVin(vin);
        publicData.setKeyId(keyId);
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setPublicData(KeyRevokeRequest.PublicDataBean publicData) {
        this.publicData = publicData;
    }

    @Override
    public String toString() {
        // publicData is appended without quotes, so its toString must yield a JSON object; if
        // setPublicData is given null, the text null appears in its place.
        return "{" +
                "\"operation\":" + "\"" + operation + "\"" +
                ",\"parameters\":" + "\"" + parameters + "\"" +
                ",\"publicData\":" + publicData +
                '}';
    }

    public static class ParametersBean {
        public String keyId;

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        @Override
        public String toString() {
            String data = "{" +
                    "\"keyId\":" + "\"" + keyId + "\"" +
                    '}';
            return CipherHelper.getInstance().encrypt(data);

        }
    }

    public static class PublicDataBean {
        public String vin;
        public String keyId;

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        @Override
        public String toString() {
            // This bean is not encrypted, unlike ParametersBean.
            return "{" +
                    "\"vin\":" + "\"" + vin + "\"" +
                    ",\"keyId\":" + "\"" + keyId + "\"" +
                    '}';
        }
    }
}
