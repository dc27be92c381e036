/*
 * Holds the parsed body of the SDK login token reply; the caller reads getData().getResData() and
 * must still decrypt that string before use.
 */
package com.quariria.key.components.implementation.http.response;

/**
 * SDK 登录 token 响应，token 在响应头 Authorization 中
 */
public class TokenResponse extends BaseResponse {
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
