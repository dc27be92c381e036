/*
 * Builds the encrypted request with operation code 31 that sends a vehicle's VIN together with
 * device details. The nested bean takes the VIN, device id and the two UUIDs from the caller and
 * reads system version, model and brand from android.os.Build itself. Its toString assembles JSON
 * by hand and encrypts it with CipherHelper; the outer toString embeds that ciphertext as a quoted
 * string.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.tahelper.CipherHelper;

/**
 * 重新加载设备信息
 */
public class KeyReLoadRequest {
    public String operation = "31";
    public String parameters;

    public KeyReLoadRequest( String vin, String deviceId, String taUUID, String teeUUID) {

        // The bean is built and encrypted in one step, so parameters reflects the device and
        // arguments as they were at construction time.
        KeyReLoadRequest.ParametersBean parametersBean = new KeyReLoadRequest.ParametersBean( vin,  deviceId, taUUID, teeUUID);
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
        return "{" +
            "\"operation\":" + "\"" + operation + "\"" +
            ",\"parameters\":" + "\"" + parameters + "\"" +
            '}';
    }

    public static class ParametersBean {
        public String vin;
        public String system;
        public String model;
        public String brand;
        public String deviceId;
        public String taUUID;
        public String teeUUID;

        public ParametersBean( String vin, String deviceId, String taUUID, String teeUUID) {
            this.vin = vin;
            this.deviceId = deviceId;
            this.taUUID = taUUID;
            this.teeUUID = teeUUID;

            // These three values come from the running device and cannot be passed in, so the same
            // call on two handsets yields different payloads.
            system = android.os.Build.VERSION.RELEASE;
            model = android.os.Build.MODEL;
            brand = android.os.Build.BRAND;
        }

        @Override
        public String toString() {
            // Field order is fixed by this concatenation: vin, system, model, brand, deviceId,
            // taUUID, teeUUID. A null argument is written as the quoted text null.
            String data = "{" +
                "\"vin\":" + "\"" + vin + "\"" +
                ",\"system\":" + "\"" + system + "\"" +
                ",\"model\":" + "\"" + model + "\"" +
                ",\"brand\":" + "\"" + brand + "\"" +
                ",\"deviceId\":" + "\"" + deviceId + "\"" +
                ",\"taUUID\":" + "\"" + taUUID + "\"" +
                ",\"teeUUID\":" + "\"" + teeUUID + "\"" +
                '}';
            return CipherHelper.getInstance().encrypt(data);
        }
    }
}
