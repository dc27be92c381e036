/*
 * Logs each written chunk of a clear-certificate request and ends the caller's callback if the
 * write fails.
 */
package com.quariria.key.cert.fetch;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.ByteTools;

public final class ClearCertWriteCallback extends BleWriteCallback {

    public QuaririaCallback callback;

    public ClearCertWriteCallback(QuaririaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onWriteFailure(BleWriteError exception) {
        LogUtils.d(ClearCertSender.getTag(), "writerAuth onWriteFailure() exception:" + exception);
        // CertWriteCallback always reports 3002, but here the code is taken from the BleWriteError
        // itself, and the int constructor looks up the message for that code.
        callback.onError(new QuaririaException(exception.getErrorCode()));
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        LogUtils.d(ClearCertSender.getTag(), "writerAuth onWriteSuccess() current:" + current
                + ",total:" + total + ",justWrite:" + ByteTools.hexBytes2String(justWrite));
    }
}
