/*
 * Builds the request with operation code 32 that binds the app to a device again. ParametersBean
 * reads the device id and both UUIDs from the KeyTaHelper singleton and system, model and brand
 * from android.os.Build, then assembles and encrypts JSON. The auth code travels separately in
 * PublicDataBean as plain JSON. The outer toString quotes the ciphertext and embeds publicData as
 * a nested object.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.tahelper.CipherHelper;
import com.quariria.key.tahelper.KeyTaHelper;

/**
 * 重新绑定设备
 */
public class RepDevRequest {
    public String operation = "32";
    public String parameters;
    public PublicDataBean publicData;


    public RepDevRequest( String authCode) {

        // KeyTaHelper must already hold its SDK key, auth code and secret when this runs, since
        // the bean reads them in its constructor.
        this.parameters = new ParametersBean().toString();
        this.publicData = new PublicDataBean();
        this.publicData.setAuthCode(authCode);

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
        // publicData is appended through its own toString rather than quoted, so it appears as an
        // object.
        return  "{"+
                "\"operation\":" + "\"" + operation + "\"" +
                ",\"parameters\":" + "\"" + parameters + "\"" +
                ",\"publicData\":" + publicData +
                '}';
    }

    public static class PublicDataBean {
        public String authCode;

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        @Override
        public String toString() {
            // authCode is written with surrounding quotes, so its text appears as a JSON
            // string.
            return "{" +
                "\"authCode\":\"" + authCode + '\"' +
                '}';
        }
    }

    public static class ParametersBean {
        public String system;
        public String model;
        public String brand;
        public String deviceId;
        public String taUUID;
        public String teeUUID;

        public ParametersBean( ) {
            // The device id, taUUID and teeUUID fields take KeyTaHelper's SDK key, auth code and
            // SDK secret respectively.
            deviceId = KeyTaHelper.getInstance().getSdkKey();
            model = android.os.Build.MODEL;
            system = android.os.Build.VERSION.RELEASE;
            brand = android.os.Build.BRAND;
            taUUID = KeyTaHelper.getInstance().getAuthCode();
            teeUUID = KeyTaHelper.getInstance().getSdkSecret();
        }

        /**
         * Changing a field with these setters after construction is reflected the next time
         * toString encrypts, since encryption happens on each call.
         */
        public void setSystem(String system) {
            this.system = system;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setTaUUID(String taUUID) {
            this.taUUID = taUUID;
        }

        public void setTeeUUID(String teeUUID) {
            this.teeUUID = teeUUID;
        }

        @Override
        public String toString() {
            // The order is fixed as deviceId, model, system, brand, taUUID, teeUUID; null values
            // appear as the quoted text null.
            String data =  "{"+
                    "\"deviceId\":\"" + deviceId + '\"' +
                    ",\"model\":\"" + model + '\"' +
                    ",\"system\":\"" + system + '\"' +
                    ",\"brand\":\"" + brand + '\"' +
                    ",\"taUUID\":\"" + taUUID + '\"' +
                    ",\"teeUUID\":\"" + teeUUID + '\"' +
                    '}';
            return CipherHelper.getInstance().encrypt(data);
        }
    }
}
