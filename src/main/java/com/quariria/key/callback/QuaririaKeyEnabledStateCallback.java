/*
 * Success passes the enabled state as a plain int; failure passes the QuaririaException.
 */
package com.quariria.key.callback;

import com.quariria.key.exception.QuaririaException;

/**
 * 钥匙启用状态回调
 */
public interface QuaririaKeyEnabledStateCallback {
    void onSuccess(int enabledState);

    void onError(QuaririaException exception);
}
