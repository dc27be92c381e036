/*
 * Result-less callback: onSuccess carries nothing, and onError carries the QuaririaException.
 */
package com.quariria.key.callback;

import com.quariria.key.exception.QuaririaException;

/**
 * 通用结果回调
 */
public interface QuaririaCallback {
    void onSuccess();

    void onError(QuaririaException exception);
}
