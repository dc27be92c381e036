/*
 * Turns the vehicle's reply to a PKI single calibration request into a call on the caller's
 * callback. onReceive expects a BlePKISendSingleCalibrationResponse, logs its result field and
 * reports success whatever that field holds. onFail wraps the BLE error info in a
 * QuaririaException. With a null callback, both methods only log.
 */
package com.quariria.key.business.calibrate.singlemodule;

import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKISendSingleCalibrationResponse;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

public final class PkiReceiveListener implements BleResponseCallback {

    public QuaririaCallback callback;

    public PkiReceiveListener(QuaririaCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceive(Object data, BleWholeProtocol wholeProtocol) {
        // The cast throws ClassCastException if a response of any other type is delivered for this
        // request.
        BlePKISendSingleCalibrationResponse bleSendSingleCalibrationResponse =  (BlePKISendSingleCalibrationResponse)data;
        LogUtils.d(CalibrationSender.class, "calibration onReceive() data.getResult()"+bleSendSingleCalibrationResponse.getResult());
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public final void onFail(BleErrorInfo bleErrorInfo) {
        LogUtils.e(CalibrationSender.class, "calibration onFail(),exception:" + bleErrorInfo);
        if (callback != null) {
            // The error info is wrapped whole, so its details travel with the exception to the
            // caller.
            callback.onError(new QuaririaException(bleErrorInfo));
        }
    }
}
