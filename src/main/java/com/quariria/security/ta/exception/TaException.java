package com.quariria.security.ta.exception;

public class TaException extends Exception {

    /**
     * 9800 is the default code; only the byte constructor changes it, to -1.
     */
    public int errorCode = 9800;

    public TaException() {
    }

    public final int getErrorCode() {
        return errorCode;
    }

    /**
     * Creates an exception carrying the generic error code -1.
     */
    public TaException(byte b) {
        errorCode = -1;
    }
}
