/*
 * Watches the BLE write of the certificate send request. A failed write ends the caller's callback
 * with code 3002. A successful chunk is only logged, which leaves completion to
 * CertResponseListener.
 */
package com.quariria.key.cert.fetch;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.ByteTools;

public final class CertWriteCallback extends BleWriteCallback {

    public QuaririaCallback callback;

    public CertWriteCallback(QuaririaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onWriteFailure(BleWriteError exception) {
        LogUtils.d(VehicleCertSender.getTag(), "send vehicle cert onWriteFailure() exception:" + exception);
        callback.onError(new QuaririaException(3002));
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        // current and total count the written chunks, and justWrite is logged as hex; nothing is
        // reported to the callback here.
        LogUtils.d(VehicleCertSender.getTag(), "send vehicle cert onWriteSuccess() current:" + current
                + ",total:" + total + ",justWrite:" + ByteTools.hexBytes2String(justWrite));
    }
}
