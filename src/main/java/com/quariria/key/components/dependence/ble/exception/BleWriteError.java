/*
 * Checked exception that carries a numeric code and a message for a failed BLE operation. Several
 * getter aliases all return the same two fields.
 */
package com.quariria.key.components.dependence.ble.exception;

/**
 * 蓝牙写数据失败的错误信息：错误码与错误描述。
 */
public class BleWriteError extends Exception {

    public int code;
    public String message;

    public BleWriteError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    @Override
    public String getMessage() {
        // Reads the mutable field rather than Throwable's own message, so setMessage and
        // setErrorMsg change what this returns.
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getErrorMsg() {
        return message;
    }

    public String getReason() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorMsg(String message) {
        this.message = message;
    }

    /**
     * 释放错误信息，之后不再使用该对象。
     */
    public void dispose() {
        // After this runs, the getters return 0 and null, and toString prints message = null.
        code = 0;
        message = null;
    }

    @Override
    public String toString() {
        return "BleWriteError { code = " + code + ", message = " + message + '}';
    }
}
