/*
 * Wraps one answer as an int code, a message and a data payload of type T; each of the three
 * checks compares the code with a single constant.
 */
package com.galrato.basemodule.data.network.model;

/**
 * Envelope of every server answer: code 200 is success, 400 an expired token, 415 a login on another device.
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only code 200 counts as success, so 201, for example, makes isSuccess false.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    /**
     * A code matches at most one of the three checks; any other code, such as 500, makes all three
     * false.
     */
    public boolean isTokenExpired() {
        return code == 400;
    }

    public boolean isTokenRemoteLogin() {
        return code == 415;
    }
}
