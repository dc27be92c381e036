/*
 * Response whose data carries an encrypted resData string. ResDataBean is the shape of that string
 * after decryption and holds a signature.
 */
package com.quariria.key.components.implementation.http.response;

/**
 * 激活授权响应
 */
public class ActAuthResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        // Gson leaves this null when the JSON has no data field, so check it before reading
        // resData.
        return data;
    }

    /**
     * data 中的 resData 为密文
     */
    public static class DataBean {
        public String resData;

        public String getResData() {
            return resData;
        }

        /**
         * resData 解密后的内容
         */
        public static class ResDataBean {
            public String signature;

            public String getSignature() {
                return signature;
            }
        }
    }
}
