/*
 * Adapts the result of a profile write to the vehicle into a QuaririaCallback. It logs the
 * outcome, then calls onSuccess if the write succeeded, or onError with a QuaririaException built
 * from errorInfo. PersonalizationManager.sendPersonalized2Ble uses it for vehicles that are not on
 * the PKI path.
 */
package com.quariria.key.business.personalization;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.business.error.ConnectErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

/**
 * 保存到车端的回调
 */
public final class BleSettingCallback extends PersonalProfileManager.ProfileCallback {

    public QuaririaCallback callback;

    public BleSettingCallback(QuaririaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess, ConnectErrorInfo errorInfo) {
        LogUtils.d(PersonalizationManager.class, "写个性化设置的结果 " + isSuccess);
        if (isSuccess) {
            callback.onSuccess();
        } else {
            callback.onError(new QuaririaException(errorInfo));
        }
    }
}
