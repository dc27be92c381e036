/*
 * Response to the authorisation-code request, extending BaseResponse with a data object that holds
 * one code string. Unlike ResponseData, nothing here decrypts it.
 */
package com.quariria.key.components.implementation.http.response;

/**
 * 获取授权码结果
 */
public class VirtualCodeResponse extends BaseResponse {

    /**
     * data
     */
    public DataBean data;


    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // Delegates to DataBean.toString, so the code appears in plain text, and the output shows
        // data=null when there is no data.
        return "VirtualCodeResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * DataBean
     */
    public static class DataBean {

        /**
         * code
         */
        public String code;

        public String getCode() {
            return code;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "code='" + code + '\'' +
                    '}';
        }
    }
}
