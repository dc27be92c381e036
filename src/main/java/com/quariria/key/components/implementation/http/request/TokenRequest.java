/*
 * Builds the token request, operation "00". The constructor hands userid, mobileNo, deviceId,
 * taUUID, teeUUID and the client secret to ParametersBean. That bean adds the OS release, model
 * and brand from android.os.Build, serialises itself with Gson and encrypts the JSON into
 * parameters. The userid and mobileNo are also kept unencrypted in publicData. The outer toString
 * serialises the whole object with Gson, so the operation, the encrypted parameters and the plain
 * publicData object are sent side by side.
 */
package com.quariria.key.components.implementation.http.request;

import android.os.Build;

import com.google.gson.Gson;
import com.quariria.key.tahelper.CipherHelper;

/**
 * token request
 */
public class TokenRequest {
    /**
     * operation
     */
    public String operation = "00";
    /**
     * parameters
     */
    public String parameters;

    /**
     * PublicDataBean
     */
    public PublicDataBean publicData;

    /**
     * TokenRequest
     *
     * @param userid       userid
     * @param mobileNo     mobileNo
     * @param deviceId     deviceId
     * @param taUUID       taUUID
     * @param teeUUID      teeUUID
     * @param clientSecret clientSecret
     */
    public TokenRequest(String userid, String mobileNo, String deviceId, String taUUID,
                        String teeUUID, String clientSecret) {
        ParametersBean parametersBean = new ParametersBean(userid, mobileNo, deviceId, taUUID,
                teeUUID, clientSecret);
        // Encryption happens once here, so the stored ciphertext reflects only the values passed
        // to this constructor.
        this.parameters = parametersBean.toString();
        PublicDataBean publicData = new PublicDataBean(userid, mobileNo);
        this.publicData = publicData;
    }

    @Override
    public String toString() {
        Gson gson1 = new Gson();
        // Unlike the two other request types, this uses Gson, which escapes string values, nests
        // publicData as an object and omits null fields.
        return gson1.toJson(this);
    }

    /**
     * PublicDataBean
     */
    public static class PublicDataBean {
        /**
         * userid
         */
        public String userid;
        /**
         * mobileNo
         */
        public String mobileNo;

        /**
         * PublicDataBean
         *
         * @param userid   userid
         * @param mobileNo mobileNo
         */
        public PublicDataBean(String userid, String mobileNo) {
            this.userid = userid;
            this.mobileNo = mobileNo;
        }


        @Override
        public String toString() {
            Gson gson1 = new Gson();
            return gson1.toJson(this);
        }
    }

    /**
     * ParametersBean
     */
    public static class ParametersBean {

        public String userid;

        public String mobileNo;

        public String deviceId;

        public String taUUID;

        public String teeUUID;

        public String system;

        public String model;

        public String brand;

        public String sign;

        /**
         * ParametersBean
         *
         * @param userid   userid
         * @param mobileNo mobileNo
         * @param deviceId deviceId
         * @param taUUID  taUUID
         * @param teeUUID  teeUUID
         * @param sign     clientSecret
         */
        public ParametersBean(String userid, String mobileNo, String deviceId, String taUUID,
                              String teeUUID, String sign) {
            this.userid = userid;
            this.mobileNo = mobileNo;
            this.deviceId = deviceId;
            this.taUUID = taUUID;
            this.teeUUID = teeUUID;
            // Device details come from android.os.Build at construction time rather than from the
            // caller.
            this.system = Build.VERSION.RELEASE;
            this.model = Build.MODEL;
            this.brand = Build.BRAND;
            // The clientSecret argument is stored under the JSON key sign.
            this.sign = sign;
        }

        @Override
        public String toString() {
            Gson gson1 = new Gson();
            String json;
            // All non-null public fields, including the Build values, are serialised before the
            // whole string is encrypted.
            json = gson1.toJson(this);
            return CipherHelper.getInstance().encrypt(json);
        }
    }


}
