/*
 * Mirrors IndicateCallback for notifications: the subscription outcome goes to the ResultCallback
 * given at construction, with code 0 on success and 4009 on failure, and each changed value is
 * passed with the stored address to that address's receiver in DeviceRegistry.
 */
package com.quariria.key.compat.stone.business.notify;

import com.quariria.key.components.dependence.ble.callback.BleNotifyCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.device.DeviceRegistry;
import com.quariria.key.exception.QuaririaException;

public final class NotifyCallback extends BleNotifyCallback {
    private static final String TAG = "NotifyCallback";

    public String address;
    public ResultCallback callback;

    public NotifyCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    @Override
    public final void onNotifySuccess() {
        // A null callback is replaced by a fresh no-op ResultCallback, so the report is dropped
        // instead of failing.
        LogUtils.d(TAG, "onNotifySuccess");
        (callback == null ? new ResultCallback() : callback).onResult(true, new QuaririaException(0));
    }

    @Override
    public final void onNotifyFailure(BleWriteError error) {
        LogUtils.d(TAG, "onNotifyFailure, " + error.toString());
        (callback == null ? new ResultCallback() : callback).onResult(false, new QuaririaException(4009));//打开Notify失败
    }

    @Override
    public final void onCharacteristicChanged(byte[] data) {
        DeviceRegistry.getReceivers().get(address).onReceive(data, address);
    }
}
