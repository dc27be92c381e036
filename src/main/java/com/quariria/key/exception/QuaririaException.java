/*
 * Carries an integer error code and message for SDK failures, and converts BLE and connection
 * errors into that form. The constructors either look up a description for a code, copy code and
 * message from a ConnectErrorInfo, or map BLE errors to fixed codes. getErrorMsg fills an empty
 * message from the code's description when it is read.
 */
package com.quariria.key.exception;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.compat.stone.business.error.ConnectErrorInfo;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.config.constants.QuaririaErrorCode;

public class QuaririaException extends Exception {

    public int errorCode;
    public String errorMsg;


    public static QuaririaException get(int errorCode) {
        return get(errorCode, "");
    }

    public static QuaririaException get(int errorCode, String errMsg) {
        return new QuaririaException(errorCode, errMsg);
    }

    public QuaririaException() {
        super();
    }

    /**
     * Only errorCode and errorMsg are set here; the Throwable message stays null, so getMessage
     * returns null for exceptions built this way.
     */
    public QuaririaException(int errorCode) {
        setErrorCode(errorCode);
        setErrorMsg(QuaririaErrorCode.getErrorCodeDes(errorCode));
    }

    public QuaririaException(int errorCode, String errMsg) {
        setErrorCode(errorCode);
        setErrorMsg(errMsg);
    }

    /**
     * Sets only the Throwable message, so errorCode stays 0 and errorMsg stays null until
     * getErrorMsg looks up the description for code 0.
     */
    public QuaririaException(String msg) {
        super(msg);
    }

    public QuaririaException(ConnectErrorInfo exception) {
        setErrorCode(exception.getErrorCode());
        setErrorMsg(exception.getErrorMsg());
    }

    public QuaririaException(BleErrorInfo bleErrorInfo) {
        setErrorCode(5110);
        setErrorMsg(bleErrorInfo.getErrorDescription());
    }

    public QuaririaException(BleWriteError bleWriteError) {
        setErrorCode(5007);
        setErrorMsg(bleWriteError.getErrorMessage());
    }

    public ConnectErrorInfo toVckException() {
        return new ConnectErrorInfo(getErrorCode(), getErrorMsg());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        // An exception built by get(code) starts with an empty message, so the first read stores
        // the description for that code and later reads return the stored text.
        if (TextUtils.isEmpty(errorMsg)) {
            setErrorMsg(QuaririaErrorCode.getErrorCodeDes(errorCode));
        }
        return errorMsg;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // Gson serializes the object's fields, so the result is JSON rather than the usual
        // class-and-message text.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
