/*
 * Turns the vehicle's BLE reply to a clear-certificate request into the caller's result. A
 * successful reply calls onSuccess and an unsuccessful one reports code 1026. A transport failure
 * goes through QuaririaException, which sets code 5110 and uses the BleErrorInfo description as
 * the message.
 */
package com.quariria.key.cert.fetch;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKISendClearCertResponse;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

public final class ClearCertResponseListener implements BleResponseCallback {

    public QuaririaCallback callback;

    public ClearCertResponseListener(QuaririaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(BleErrorInfo exception) {
        LogUtils.e(ClearCertSender.getTag(), "writeAuth onFail:" + exception);
        callback.onError(new QuaririaException(exception));
    }

    @Override
    public void onReceive(Object data, BleWholeProtocol originalProtocol) {
        BlePKISendClearCertResponse response = (BlePKISendClearCertResponse) data;
        if (response.isSuccess()) {
            callback.onSuccess();
        } else {
            callback.onError(new QuaririaException(1026));
        }
    }
}
