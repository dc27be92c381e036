/*
 * Carries the outcome of a security-module call: a success flag, an int code (0 on success), an
 * optional payload and an optional message. The static factories build a fresh result, and
 * withMessage and withData return the same instance so they can be chained, as the backends do
 * with success().withData(...).
 */
package com.quariria.key.crypto;

import android.text.TextUtils;

import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * 功能: 安全模块数据返回结果
 */
public final class CallResult {
    public String message;
    public boolean success;
    public Object data;
    public int code;

    public static CallResult success() {
        CallResult result = new CallResult();
        //0 代表成功
        result.code = 0;
        result.success = true;
        return result;
    }

    public static CallResult error() {
        CallResult result = new CallResult();
        // error() always uses 9800, while errorWithCode passes the backend's own status through
        // unchanged.
        result.code = 9800;
        result.success = false;
        return result;
    }

    public static CallResult errorWithCode(int errorCode) {
        CallResult result = new CallResult();
        result.code = errorCode;
        result.success = false;
        return result;
    }

    public final String getMessage() {
        // When no message is set, or it is empty, the text is looked up from QuaririaErrorCode by
        // the current code, so errorWithCode(3000) without withMessage still gets a description.
        if (TextUtils.isEmpty(this.message)) {
            return QuaririaErrorCode.getErrorCodeDes(this.code);
        }
        return this.message;
    }

    public final int getCode() {
        return this.code;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final CallResult withMessage(String msg) {
        this.message = msg;
        return this;
    }

    public final CallResult withData(Object data) {
        this.data = data;
        return this;
    }

    public final void markSuccess(boolean success) {
        this.success = true;
    }

    public final Object getData() {
        return data;
    }
}
