/*
 * Builds the body for operation "05". The vin goes both into ParametersBean, whose toString
 * returns CipherHelper.encrypt output, and into PublicDataBean, which stays plain JSON. toString
 * writes the encrypted text as a quoted string and the public data as a nested object.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.tahelper.CipherHelper;

/**
 * 钥匙取消
 */

public class KeyCancelRequest {

    public String operation = "05";
    public String parameters;
    public PublicDataBean publicData;

    /**
     * @param vin             车辆Vin
     */

    public KeyCancelRequest(String vin) {
        ParametersBean bean = new ParametersBean();
        bean.setVin(vin);
        parameters = bean.toString();
        // Both parts are filled from the same vin, but the setters can later replace either one
        // independently.
        publicData = new PublicDataBean();
        publicData.setVin(vin);
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setPublicData(PublicDataBean publicData) {
        this.publicData = publicData;
    }

    @Override
    public String toString() {
        // publicData is concatenated unquoted, so its toString must produce a JSON object; e.g.
        // vin "V1" gives {"operation":"05","parameters":"...","publicData":{"vin":"V1"}}, and a
        // null publicData gives "publicData":null.
        return "{" +
                "\"operation\":\"" + operation + '"' +
                ",\"parameters\":\"" + parameters + '"' +
                ",\"publicData\":" + publicData +
                '}';
    }

    public static class ParametersBean {

        /**
         * vin : ""
         */

        public String vin;

        public void setVin(String vin) {
            this.vin = vin;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"vin\":\"").append(vin).append('"');
            sb.append('}');
            return CipherHelper.getInstance().encrypt(sb.toString());
        }
    }

    public static class PublicDataBean {

        /**
         * vin : ""
         */

        public String vin;

        public void setVin(String vin) {
            this.vin = vin;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"vin\":\"").append(vin).append('"');
            sb.append('}');
            // Returned without CipherHelper, unlike ParametersBean, so this copy of the vin is
            // sent as plain JSON.
            return sb.toString();
        }
    }
}
