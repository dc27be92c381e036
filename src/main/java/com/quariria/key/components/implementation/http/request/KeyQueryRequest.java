/*
 * Builds the encrypted request that checks whether the user has a key for a vehicle. The VIN goes
 * through a nested bean whose toString writes a single-field JSON object and encrypts it with the
 * CipherHelper singleton. The outer toString wraps the result with operation code 99.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.tahelper.CipherHelper;

/**
 * 用户是否存在钥匙
 */
public class KeyQueryRequest {

    public String operation = "99";
    public String parameters;

    public KeyQueryRequest(String vin) {
        KeyQueryRequest.ParametersBean parametersBean = new KeyQueryRequest.ParametersBean();
        parametersBean.setVin(vin);
        // The encrypted text is fixed at construction, and the bean is not kept afterwards.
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
        // Operation and parameters are inserted unescaped inside quotes, so the ciphertext must
        // contain no quote characters.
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
            // A null VIN is written as the text null inside quotes, not as a JSON null.
            return CipherHelper.getInstance().encrypt(data);

        }
    }
}
