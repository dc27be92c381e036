/*
 * Response with an encrypted resData string whose decrypted form maps to ResDataBean's single int
 * status.
 */
package com.quariria.key.components.implementation.http.response;

/**
 * 取消钥匙响应
 */
public class KeyCancelResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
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
         * resData 解密后的内容：status 为 1 表示取消成功
         */
        public static class ResDataBean {
            /**
             * Gson leaves this at 0 when the decrypted JSON has no status, and 0 is not the
             * success value 1.
             */
            public int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
