/*
 * Signals an unavailable backend; both constructors keep error code 9800.
 */
package com.quariria.security.ta.exception;

public final class TaUnavailableException extends TaException {
    public TaUnavailableException() {
    }

    public TaUnavailableException(byte b) {
    }
}
