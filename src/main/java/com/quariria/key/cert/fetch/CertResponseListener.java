/*
 * Completes the caller's QuaririaCallback from the vehicle's BLE reply to a certificate send
 * request. A successful reply that carries data is Base64-encoded and uploaded to the server, and
 * VehicleInfoUploadCallback then completes the operation. A successful empty reply completes at
 * once, while any other reply or a transport failure ends in onError.
 */
package com.quariria.key.cert.fetch;

import android.util.Base64;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKISendCertResponse;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

public final class CertResponseListener implements BleResponseCallback {

    public QuaririaCallback callback;

    public CertResponseListener(QuaririaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(BleErrorInfo exception) {
        LogUtils.e(VehicleCertSender.getTag(), "send vehicle cert onFail:" + exception);
        callback.onError(new QuaririaException(exception));
    }

    @Override
    public void onReceive(Object data, BleWholeProtocol originalProtocol) {
        // The cast expects the response dispatcher to pass a BlePKISendCertResponse for this
        // request; any other type throws ClassCastException.
        BlePKISendCertResponse response = (BlePKISendCertResponse) data;

        // Data of length 0 counts the same as null. For example, a success carrying 16 bytes is
        // uploaded, while a success carrying 0 bytes goes straight to onSuccess.
        if (response.isSuccess() && response.getData() != null && !(response.getData().length == 0)) {
            LogUtils.d(VehicleCertSender.getTag(), "upload vehicle info: ===" + Base64.encodeToString(response.getData(), Base64.NO_WRAP));
            // NO_WRAP keeps the encoded text free of line breaks, so it is uploaded as a single
            // value.
            String dataStr = Base64.encodeToString(response.getData(), Base64.NO_WRAP);
            RequestCenter.uploadVehicleInfo(dataStr, new VehicleInfoUploadCallback(callback));
        } else if (response.isSuccess() && (response.getData() == null || response.getData().length == 0)) {
            LogUtils.d(VehicleCertSender.getTag(), "no need upload vehicle info...");
            callback.onSuccess();
        } else {
            callback.onError(new QuaririaException(1026));
        }
    }
}
