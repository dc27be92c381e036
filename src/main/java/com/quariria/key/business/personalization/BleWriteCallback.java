package com.quariria.key.business.personalization;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.business.error.ConnectErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

/**
 * 保存到车端的回调
 */
public final class BleWriteCallback extends PersonalProfileManager.ProfileCallback{

    public QuaririaCallback callback;

    public BleWriteCallback(QuaririaCallback callback) {
        this.callback = callback;
    }

    /**
     * Reached through the PKI write path chosen for policy 2.
     */
    @Override
    public void onResult(boolean isSuccess, ConnectErrorInfo errorInfo) {
        LogUtils.d(PersonalizationManager.class, "写个性化设置的结果 " + isSuccess);
        if (isSuccess) {
            callback.onSuccess();
        } else {
            // The error is built from errorInfo, so a failure with null errorInfo depends on how
            // QuaririaException handles it.
            callback.onError(new QuaririaException(errorInfo));
        }
    }
}
