/*
 * Response to the activation check, extending BaseResponse with a data field. DataBean holds
 * resData as a single string. ResDataBean describes vin, df, keyId, encKey and vckInfo, but
 * nothing in this class turns resData into a ResDataBean.
 */
package com.quariria.key.components.implementation.http.response;

/**
 * 激活校验的响应
 */

public class ActVerifyResponse extends BaseResponse {
    /**
     * Stays null unless it is set or filled during deserialisation, so check it before reading
     * resData.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean
     */
    public static class DataBean {
        /**
         * resData
         */
        public String resData;

        /**
         * Returns the string exactly as held; unlike ResponseData.getClearJson, no decryption
         * happens here.
         */
        public String getResData() {
            return resData;
        }

        /**
         * ResDataBean
         */
        public static class ResDataBean {


            /**
             * vin
             */
            public String vin;

            /**
             * df
             */
            public String df;
            /**
             * keyId
             */
            public String keyId;
            /**
             * encKey
             */
            public String encKey;
            /**
             * vckInfo
             */
            public String vckInfo;
            /**
             * df
             *
             * @return df
             */
            public String getDf() {
                // ResDataBean is a plain holder whose getters and setters add no checks, so any of
                // its fields may be null.
                return df;
            }

            /**
             * encKey
             *
             * @return encKey
             */
            public String getEncKey() {
                return encKey;
            }

            /**
             * keyId
             *
             * @return keyId
             */
            public String getKeyId() {
                return keyId;
            }

            /**
             * vckInfo
             *
             * @return vckInfo
             */
            public String getVckInfo() {
                return vckInfo;
            }

            /**
             * getVin
             *
             * @return vin
             */
            public String getVin() {
                return vin;
            }

            /**
             * setDf
             *
             * @param df df
             */
            public void setDf(String df) {
                this.df = df;
            }

            /**
             * setEncKey
             *
             * @param encKey encKey
             */
            public void setEncKey(String encKey) {
                // encKey is stored as given, with no check on its length or format.
                this.encKey = encKey;
            }

            /**
             * setKeyId
             *
             * @param keyId keyId
             */
            public void setKeyId(String keyId) {
                this.keyId = keyId;
            }

            /**
             * setVckInfo
             *
             * @param vckInfo vckInfo
             */
            public void setVckInfo(String vckInfo) {
                this.vckInfo = vckInfo;
            }

            /**
             * setVin
             *
             * @param vin vin
             */
            public void setVin(String vin) {
                this.vin = vin;
            }
        }
    }
}
