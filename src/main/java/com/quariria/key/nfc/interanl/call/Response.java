/*
 * Generic result holder for the NFC calls: a numeric code, a message and an optional payload of
 * type T. Success depends only on the code being 0. The SIM helpers in this package report failure
 * with 20000 and a null payload.
 */
package com.quariria.key.nfc.interanl.call;

import androidx.annotation.Keep;

/**
 * 定义NFC接口通用返回数据
 *
 * @param <T> 返回数据类型
 */
@Keep
public class Response<T> {

    public int resultCode;
    public String resultMsg;
    public T data;

    public Response(int resultCode, String resultMsg, T data) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.data = data;
    }

    public Response(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    /**
     * Leaves message and data null, so callers reading getMessage or getResult must handle null.
     */
    public Response(int resultCode) {
        this.resultCode = resultCode;
    }

    public Response() {
    }

    /**
     * 获得错误码
     *
     * @return 错误码
     */
    public int getCode() {
        return resultCode;
    }

    public T getResult() {
        return data;
    }

    public String getMessage() {
        return resultMsg;
    }

    /**
     * 指定是否成功
     *
     * @return 成功与否
     */
    public boolean isSuccess() {
        // Only 0 counts as success; any other code, such as the 20000 used by the SIM helpers, is
        // a failure whatever the payload holds.
        return resultCode == 0;
    }

    /**
     * 设置错误码
     *
     * @param resultCode 错误码
     */
    public void setCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setMessage(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResult(T data) {
        this.data = data;
    }
}
