/*
 * Builds the body for operation "02". vin and data are written into a hand-built JSON object and
 * passed through CipherHelper.encrypt. The result is embedded as the string value of "parameters"
 * in the outer object that toString returns.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.tahelper.CipherHelper;

/**
 * 激活认证请求
 */

public class ActAuthRequest {

    public String operation = "02";
    public String parameters;

    /**
     * @param vin             车辆Vin
     * @param data            激活数据
     */

    public ActAuthRequest(String vin, String data) {
        // The bean is local, so parameters is fixed at construction; later changes go only through
        // setParameters.
        ParametersBean bean = new ParametersBean();
        bean.setVin(vin);
        bean.setData(data);
        parameters = bean.toString();
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "{" +
                "\"operation\":\"" + operation + '"' +
                ",\"parameters\":\"" + parameters + '"' +
                '}';
    }

    public static class ParametersBean {

        /**
         * vin : ""
         * data : ""
         */

        public String vin;
        public String data;

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setData(String data) {
            this.data = data;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"vin\":\"").append(vin).append('"');
            sb.append(",\"data\":\"").append(data).append('"');
            sb.append('}');
            // A null value is appended as the text null inside quotes; e.g. vin "V1" with null
            // data gives {"vin":"V1","data":"null"} before CipherHelper.encrypt.
            return CipherHelper.getInstance().encrypt(sb.toString());
        }
    }
}
