/*
 * Holds whether an error state is active and the exception that goes with it; the fields are
 * public, and the accessors read and write them directly.
 */
package com.quariria.key.business.exchange.result;

import com.quariria.key.exception.QuaririaException;

public final class ErrorState {
    public boolean active;
    public QuaririaException exception;

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final QuaririaException getException() {
        return exception;
    }

    public final void setException(QuaririaException exception) {
        this.exception = exception;
    }

}
