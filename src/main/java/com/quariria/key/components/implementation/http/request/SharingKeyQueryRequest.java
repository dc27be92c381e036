/*
 * Builds the body for operation "99", which carries a single VIN. The VIN is set on
 * ParametersBean, whose toString forms {"vin":"..."} by concatenation and encrypts it with
 * CipherHelper. The outer toString then wraps the result together with the operation code.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.tahelper.CipherHelper;

/**
 * 分享key查询请求
 */
public class SharingKeyQueryRequest {
    /**
     * operation
     */
    public String operation = "99";
    /**
     * parameters
     */
    public String parameters;

    /**
     * 分享key查询请求
     *
     * @param vin vin
     */
    public SharingKeyQueryRequest(String vin) {
        ParametersBean parametersBean;
        parametersBean = new ParametersBean();
        parametersBean.setVin(vin);
        this.parameters = parametersBean.toString();
    }


    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "{"
                + "\"operation\":\"" + operation + '\"'
                + ",\"parameters\":\"" + parameters + '\"'
                + '}';
    }

    /**
     * ParametersBean
     */
    public static class ParametersBean {
        public String vin;

        public void setVin(String vin) {
            this.vin = vin;
        }

        @Override
        public String toString() {
            // Built by hand rather than with Gson, so a null vin is written as the text null
            // inside quotes instead of being omitted.
            String json = "{"
                    + "\"vin\":\"" + vin + '\"'
                    + '}';
            return CipherHelper.getInstance().encrypt(json);
        }
    }

}
