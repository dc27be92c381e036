/*
 * Watches the BLE write of the bind-activate data. A failed write reports onActivateResult(false,
 * "") to the shared ActivateCallback. A successful write only logs, leaving the outcome to the
 * listener for the vehicle's reply.
 */
package com.quariria.key.business.activate;

import com.quariria.key.business.activate.Activator.ActivateCallback;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;

public final class BindActivateWriteCallback extends BleWriteCallback {
    private ActivateCallback callback;

    public BindActivateWriteCallback(ActivateCallback activateCallback) {
        this.callback = activateCallback;
    }

    /**
     * Called per written chunk; current and total give its position but nothing here depends on
     * them.
     */
    public final void onWriteSuccess(int current, int total, byte[] justWrite) {
        LogUtils.d("ActivateComponent", "writeBindActivateData suc:");
    }

    public final void onWriteFailure(BleWriteError bleWriteError) {
        LogUtils.d("ActivateComponent", "writeBindActivateData fail:" + bleWriteError.toString());
        this.callback.onActivateResult(false, "");
    }
}
