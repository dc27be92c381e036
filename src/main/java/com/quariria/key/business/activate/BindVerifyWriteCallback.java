/*
 * Watches the BLE write of the bind-verify data. A failed write reports onVerifyResult(false, "")
 * to the shared ActivateCallback. A successful write only logs, leaving the outcome to the
 * listener for the vehicle's reply.
 */
package com.quariria.key.business.activate;

import com.quariria.key.business.activate.Activator.ActivateCallback;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;

public final class BindVerifyWriteCallback extends BleWriteCallback {
    private ActivateCallback callback;

    public BindVerifyWriteCallback(ActivateCallback activateCallback) {
        this.callback = activateCallback;
    }

    /**
     * Called per written chunk; current and total give its position but nothing here depends on
     * them.
     */
    public final void onWriteSuccess(int current, int total, byte[] justWrite) {
        LogUtils.d("ActivateComponent", "write  writeBindVerityData suc:");
    }

    public final void onWriteFailure(BleWriteError bleWriteError) {
        LogUtils.d("ActivateComponent", "write VerityData fail:" + bleWriteError.toString());
        this.callback.onVerifyResult(false, "");
    }
}
