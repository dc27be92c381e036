/*
 * Models a personalization response: a token plus a nested wallet object. The wallet object holds
 * a signature, a confirm code and a request body with a serial number, a pass type id, encrypted
 * personalization fields and an encrypted session key.
 */
package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PersonalizedKeyBean {

    /**
     * 当前的token
     **/
    public String token;

    /**
     * 华为个性化
     **/
    @SerializedName("walletObject")
    public HWPersonalizedInfoBean personalizeInfo;

    /**
     * Gson fills personalizeInfo from the JSON key walletObject, so a payload keyed
     * personalizeInfo leaves it null. There is no setter for it, unlike token.
     */
    public HWPersonalizedInfoBean getPersonalizeInfo() {
        return personalizeInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Keep
    public static class HWPersonalizedInfoBean {

        /**
         * signature
         **/
        public String signature;

        /**
         * A primitive int, so it reads 0 when absent rather than null.
         */
        public int confirmCode;

        /**
         * {@link HWPersonalizedInfoBean.RequestBody} type value
         **/
        public RequestBody requestBody;

        @Keep
        public static class RequestBody {
            /**
             * serialNumber
             **/
            public String serialNumber;

            /**
             * typeId
             **/
            public String passTypeIdentifier;

            /**
             * 加密过的个性化参数
             **/
            public String encryptAppletPersonalizeFields;

            /**
             * 加密过的sessionKey
             **/
            public String encryptSessionKey;
        }
    }
}
