/*
 * Two outcomes: onSuccess with a result string, or onError with a result string and the exception.
 */
package com.quariria.key.callback;

import com.quariria.key.exception.QuaririaException;

/**
 * 激活结果回调
 */
public interface QuaririaActivateCallback {
    void onSuccess(String result);

    void onError(String result, QuaririaException exception);
}
