/*
 * Builds the encrypted request for the keys owned on one vehicle. The constructor wraps the VIN in
 * a nested bean, and that bean's toString writes a one-field JSON object and encrypts it with the
 * shared CipherHelper instance. The outer toString then places the ciphertext as a quoted string
 * beside operation code 99.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.tahelper.CipherHelper;

/**
 * 用户车辆所有钥匙请求
 */
public class KeyOwnedRequest {
    public String operation = "99";
    public String parameters;

    public KeyOwnedRequest(String vin) {
        KeyOwnedRequest.ParametersBean parametersBean = new KeyOwnedRequest.ParametersBean();
        parametersBean.setVin(vin);
        // Encryption runs once, here, so parameters holds finished ciphertext; setParameters
        // replaces that value as it is.
        parameters = parametersBean.toString();
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        // Both values are pasted verbatim between quotes, so the result parses as JSON only while
        // neither contains a double quote or backslash.
        return "{" +
                "\"operation\":" + "\"" + operation + "\"" +
                ",\"parameters\":" + "\"" + parameters + "\"" +
                '}';
    }

    public static class ParametersBean {
        public String vin;

        public void setVin(String vin) {
            this.vin = vin;
        }

        @Override
        public String toString() {
            String data = "{" +
                    "\"vin\":" + "\"" + vin + "\"" +
                    '}';
            // Returns ciphertext rather than JSON, so calling toString is the step that encrypts;
            // logging this bean shows only the encrypted form.
            return CipherHelper.getInstance().encrypt(data);
        }
    }
}
