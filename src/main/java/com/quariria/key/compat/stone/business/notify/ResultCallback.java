/*
 * No-op result callback, also used as the fallback when none is given.
 */
package com.quariria.key.compat.stone.business.notify;

import com.quariria.key.exception.QuaririaException;

public class ResultCallback {
    public void onResult(boolean success, QuaririaException e) {
    }
}
