/*
 * Success delivers a map from integer keys to boolean states; failure delivers the
 * QuaririaException.
 */
package com.quariria.key.callback;

import com.quariria.key.exception.QuaririaException;

import java.util.Map;

/**
 * 个性化设置查询回调
 */
public interface QuaririaGetProfilesCallback {
    void onSuccess(Map<Integer, Boolean> profiles);

    void onError(QuaririaException exception);
}
