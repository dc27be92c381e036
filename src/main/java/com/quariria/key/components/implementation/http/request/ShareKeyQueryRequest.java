/*
 * Builds the request with operation code 30 that queries the shared keys a user created for a
 * vehicle. A nested bean writes the VIN as one-field JSON and encrypts it with CipherHelper, and
 * the outer toString places the ciphertext in quotes beside the operation.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.tahelper.CipherHelper;

/**
 * 用户创建的虚拟钥匙信息查询
 */
public class ShareKeyQueryRequest {
    public String operation = "30";
    public String parameters;

    public ShareKeyQueryRequest(String vin) {
        ShareKeyQueryRequest.ParametersBean parametersBean = new ShareKeyQueryRequest.ParametersBean();
        parametersBean.setVin(vin);
        // parameters receives the finished ciphertext, and the bean is discarded.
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
        // The output is valid JSON only while the ciphertext contains no quote or backslash.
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
            // The value returned is the encrypted text, not the JSON built above.
            return CipherHelper.getInstance().encrypt(data);

        }
    }
}
