/*
 * Relays the result of enabling indications and every changed characteristic value: success or
 * failure reaches the ResultCallback given at construction as a QuaririaException with code 0 or
 * 4009, and incoming bytes go to the receiver DeviceRegistry holds for the current address.
 */
package com.quariria.key.compat.stone.business.notify;

import com.quariria.key.components.dependence.ble.callback.BleIndicateCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.device.DeviceRegistry;
import com.quariria.key.exception.QuaririaException;

public final class IndicateCallback extends BleIndicateCallback {
    private static final String TAG = "IndicateCallback";

    public String address;
    public ResultCallback callback;

    public IndicateCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onIndicateFailure(BleWriteError error) {
        LogUtils.d(TAG, "onIndicateFailure:" + error.toString());
        (callback == null ? new ResultCallback() : callback).onResult(false, new QuaririaException(4009));
    }

    @Override
    public final void onCharacteristicChanged(byte[] data) {
        // The receiver is looked up on every change using whatever address setAddress last stored;
        // NotifyOpener sets it before each subscription attempt.
        DeviceRegistry.getReceivers().get(address).onReceive(data, address);
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    @Override
    public final void onIndicateSuccess() {
        LogUtils.d(TAG, "onIndicateSuccess");
        (callback == null ? new ResultCallback() : callback).onResult(true, new QuaririaException(0));
    }
}
