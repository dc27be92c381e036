/*
 * Checked exception that carries a network error code and its message.
 */
package com.quariria.key.components.dependence.okhttp.exception;

/**
 * 网络请求异常：错误码与错误信息
 */
public class OkHttpException extends Exception {

    public int errorCode;
    public String errorMessage;

    public OkHttpException(int errorCode, String errorMessage) {
        // The message is also handed to Exception, so getMessage matches errorMessage at
        // construction. Reassigning the public field later changes only errorMessage.
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "OkHttpException{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
