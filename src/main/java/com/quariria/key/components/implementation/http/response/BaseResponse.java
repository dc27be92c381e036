/*
 * Common code and msg fields that the typed responses extend.
 */
package com.quariria.key.components.implementation.http.response;

import com.google.gson.Gson;

/**
 * 响应公共部分：code 为 0 表示成功，msg 为服务端描述
 */
public class BaseResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // Gson serializes the runtime class, so a subclass's data fields appear in the output too.
        return new Gson().toJson(this);
    }
}
