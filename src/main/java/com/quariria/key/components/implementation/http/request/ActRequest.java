/*
 * Builds the body for operation "01". The constructor gathers the caller's vin, ven, deviceId,
 * taUUID and teeUUID into ParametersBean, together with the device's Android release, model and
 * brand. ParametersBean.toString returns the CipherHelper.encrypt output of a hand-built JSON
 * object. That output becomes the quoted "parameters" value in the JSON string returned by the
 * outer toString.
 */
package com.quariria.key.components.implementation.http.request;

import android.os.Build;

import com.quariria.key.tahelper.CipherHelper;

/**
 * 获取激活码请求类
 */

public class ActRequest {
    public String operation = "01";
    public String parameters;

    /**
     * @param vin             车辆Vin
     * @param ven             合作方标识
     * @param deviceId        手机唯一标识
     * @param taUUID          TA标识
     * @param teeUUID         TEE标识
     */

    public ActRequest(String vin, String ven, String deviceId, String taUUID, String teeUUID) {
        // The bean is discarded after this line; only its encrypted string is kept in parameters.
        ParametersBean bean = new ParametersBean(vin, ven, deviceId, taUUID, teeUUID);
        parameters = bean.toString();
    }

    @Override
    public String toString() {
        // The encrypted text is placed between quotes as-is, so the outer object holds exactly two
        // string fields.
        return "{" +
                "\"operation\":\"" + operation + '"' +
                ",\"parameters\":\"" + parameters + '"' +
                '}';
    }

    public static class ParametersBean {

        /**
         * vin : ""
         * ven : ""
         * system : ""
         * model : ""
         * brand : ""
         * deviceId : ""
         * taUUID : ""
         * teeUUID : ""
         */
        public String vin;
        public String ven;
        public String system;
        public String model;
        public String brand;
        public String deviceId;
        public String taUUID;
        public String teeUUID;

        public ParametersBean(String vin, String ven, String deviceId, String taUUID, String teeUUID) {
            this.vin = vin;
            this.ven = ven;
            // Device details come from android.os.Build at construction time, not from the caller.
            this.system = Build.VERSION.RELEASE;
            this.model = Build.MODEL;
            this.brand = Build.BRAND;
            this.deviceId = deviceId;
            this.taUUID = taUUID;
            this.teeUUID = teeUUID;
        }

        @Override
        public String toString() {
            // Keys are written in a fixed order, all as quoted strings, e.g.
            // {"vin":"V1","ven":"P","system":... for vin "V1" and ven "P"; a null argument becomes
            // the quoted text null.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"vin\":\"").append(vin).append('"');
            sb.append(",\"ven\":\"").append(ven).append('"');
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
}
