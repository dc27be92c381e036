/*
 * An Exception that carries a numeric BLE error code, a text description and an optional data
 * object. The constructor fills the description from BleErrorMessages.describeCode, so an unknown
 * code still gets the generic fallback text. Several getter and setter pairs are aliases that read
 * or write the same three fields.
 */
package com.quariria.key.components.dependence.ble.exception;

import java.io.Serializable;

public class BleErrorInfo extends Exception implements Serializable {

    public int code;
    public String description;
    public Object data;

    /**
     * The code is not passed to the Exception superclass, so getMessage() stays null and the text
     * exists only in description.
     */
    public BleErrorInfo(int code) {
        this.code = code;
        this.description = BleErrorMessages.describeCode(code);
    }

    public final Object getData() {
        return data;
    }

    public final int getCode() {
        return code;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Null data prints as an empty detail instead of the text null.
     */
    public String toString() {
        return "BleException { code = " + this.code + ", description = " + this.description + ", detail = " + (this.data == null ? "" : this.data.toString()) + '}';
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public int getErrorCode() {
        return code;
    }

    public void setErrorCode(int code) {
        this.code = code;
    }

    public String getErrorDescription() {
        return description;
    }

    public String getReason() {
        return description;
    }

    public void setErrorMessage(String description) {
        this.description = description;
    }

    public String getDetailMessage() {
        return description;
    }

    public void setDetailMessage(String description) {
        this.description = description;
    }

    public Object getExtraData() {
        return data;
    }

    public void setExtraData(Object data) {
        this.data = data;
    }

    public Object getValue() {
        return data;
    }
}
