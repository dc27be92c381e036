/*
 * Checked exception carrying a numeric code and a description. The description is also the
 * exception message, so the two agree unless the public fields are reassigned.
 */
package com.quariria.key.multi.bluetooth.exception;

/**
 * A BLE result with its code (0 succeeded) and description.
 */
public class DKBleException extends Exception {

    public int code;
    public String description;

    public DKBleException(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
