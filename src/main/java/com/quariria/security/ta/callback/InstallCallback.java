/*
 * Receives an install outcome: success, or failure as a TaException.
 */
package com.quariria.security.ta.callback;

import com.quariria.security.ta.exception.TaException;

public interface InstallCallback {
    void onSuccess();

    void onError(TaException e);
}
