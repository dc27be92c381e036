/*
 * Builds the body for operation "03". vin, activation data, deviceId, taUUID and teeUUID are
 * combined with the device's Build release, model and brand. An activeType derived from
 * SDKConfigManager's activate type is added. ParametersBean.toString returns the
 * CipherHelper.encrypt output of the hand-built JSON, and the outer toString embeds it as the
 * quoted "parameters" value.
 */
package com.quariria.key.components.implementation.http.request;

import android.os.Build;

import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.tahelper.CipherHelper;

/**
 * 激活校验请求
 */

public class ActVerifyRequest {

    public String operation = "03";
    public String parameters;

    /**
     * @param vin             车辆Vin
     * @param data            激活数据
     * @param deviceId        手机唯一标识
     * @param taUUID          TA标识
     * @param teeUUID         TEE标识
     */

    public ActVerifyRequest(String vin, String data, String deviceId, String taUUID, String teeUUID) {
        // parameters is computed once here; setParameters replaces it wholesale rather than
        // rebuilding it from new values.
        ParametersBean bean = new ParametersBean(vin, data, deviceId, taUUID, teeUUID);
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
         * system : ""
         * model : ""
         * brand : ""
         * deviceId : ""
         * taUUID : ""
         * teeUUID :""
         * activeType : ""
         */

        public String vin;
        public String data;
        public String system;
        public String model;
        public String brand;
        public String deviceId;
        public String taUUID;
        public String teeUUID;
        /**
         * Holds only 1 or 2, as set by getSDKActiveType.
         */
        public int activeType;

        public ParametersBean(String vin, String data, String deviceId, String taUUID, String teeUUID) {
            this.vin = vin;
            this.data = data;
            this.deviceId = deviceId;
            this.taUUID = taUUID;
            this.teeUUID = teeUUID;
            this.system = Build.VERSION.RELEASE;
            this.model = Build.MODEL;
            this.brand = Build.BRAND;
            // Read from the SDK configuration at construction, so a configuration change
            // afterwards does not affect an existing request.
            this.activeType = getSDKActiveType();
        }

        /**
         * SDK 激活方式
         *
         * @return int 配置的激活方式为1时返回2，否则返回1
         */
        private int getSDKActiveType() {
            int type = 1;
            // Maps the configured value to the sent value: configured 1 gives 2, and any other
            // configured value, e.g. 0 or 3, gives 1.
            if (SDKConfigManager.getActivateType() == 1) {
                type = 2;
            }
            return type;
        }

        @Override
        public String toString() {
            // A null argument is appended as the quoted text null.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"vin\":\"").append(vin).append('"');
            sb.append(",\"data\":\"").append(data).append('"');
            sb.append(",\"system\":\"").append(system).append('"');
            sb.append(",\"model\":\"").append(model).append('"');
            sb.append(",\"brand\":\"").append(brand).append('"');
            sb.append(",\"deviceId\":\"").append(deviceId).append('"');
            sb.append(",\"taUUID\":\"").append(taUUID).append('"');
            sb.append(",\"teeUUID\":\"").append(teeUUID).append('"');
            // activeType is an int but is written as a quoted string, e.g. "activeType":"2".
            sb.append(",\"activeType\":\"").append(activeType).append('"');
            sb.append('}');
            return CipherHelper.getInstance().encrypt(sb.toString());
        }
    }
}
