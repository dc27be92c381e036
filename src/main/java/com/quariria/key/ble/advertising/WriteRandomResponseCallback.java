/*
 * Turns the vehicle's reply to the write-random request into an AdvertisingCallback result. Any
 * received protocol counts as success with code 0, and a failure carries the BleErrorInfo wrapped
 * in a QuaririaException.
 */
package com.quariria.key.ble.advertising;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

public final class WriteRandomResponseCallback implements BleResponseCallback {

    public AdvertisingBusiness.AdvertisingCallback callback;

    public WriteRandomResponseCallback(AdvertisingBusiness.AdvertisingCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFail(BleErrorInfo info) {
        LogUtils.d("BleAdvertisingBusiness", "sendWriteRandomCommand : onFail() " + info.getCode());
        callback.onResult(false, new QuaririaException(info));
    }

    @Override
    public final void onReceive(Object receiver, BleWholeProtocol protocol) {
        LogUtils.d("BleAdvertisingBusiness", "sendWriteRandomCommand : onReceive ");
        // The reply's content is not inspected; receiving it at all is the success signal.
        callback.onResult(true, new QuaririaException(0));
    }
}
