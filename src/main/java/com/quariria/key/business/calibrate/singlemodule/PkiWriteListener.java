/*
 * Handles the write phase of a PKI single calibration request. A successful write only logs,
 * because completion is reported by PkiReceiveListener once the vehicle replies. A failed write
 * turns the BleWriteError's code and message into a QuaririaException for the callback.
 */
package com.quariria.key.business.calibrate.singlemodule;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

public final class PkiWriteListener extends BleWriteCallback {

    public QuaririaCallback callback;

    public PkiWriteListener(QuaririaCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onWriteSuccess(int i, int i1, byte[] bytes) {
        LogUtils.d(CalibrationSender.class, "calibration onWriteSuccess");
    }

    @Override
    public final void onWriteFailure(BleWriteError bleWriteError) {
        LogUtils.e(
                CalibrationSender.class,
                "calibration onWriteFailure() exception:" + bleWriteError);
        // A write failure ends the request here, since no reply will follow for
        // PkiReceiveListener.
        if (callback != null) {
            callback.onError(new QuaririaException(bleWriteError.getCode(), bleWriteError.getMessage()));
        }
    }
}
