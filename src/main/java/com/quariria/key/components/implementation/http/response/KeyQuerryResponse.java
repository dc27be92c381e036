/*
 * Response that carries the key list result as one encrypted resData string. No decrypted shape is
 * defined here.
 */
package com.quariria.key.components.implementation.http.response;

/**
 * 钥匙列表查询响应
 */
public class KeyQuerryResponse extends BaseResponse {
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

    }
}
