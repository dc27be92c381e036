/*
 * Response that carries the shared-key query result as one encrypted resData string. No decrypted
 * shape is defined here.
 */
package com.quariria.key.components.implementation.http.response;

/**
 * 分享钥匙 / 名下分享钥匙查询响应
 */
public class KeySharedQuerryResponse extends BaseResponse {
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
