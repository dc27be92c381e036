/*
 * Watches the BLE write of the random bytes. A write failure is reported as code 3002, while a
 * successful write only logs the bytes, leaving the success result to WriteRandomResponseCallback.
 */
package com.quariria.key.ble.advertising;

import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.ByteTools;

public final class WriteRandomWriteCallback extends BleWriteCallback {

    public AdvertisingBusiness.AdvertisingCallback callback;

    public WriteRandomWriteCallback(AdvertisingBusiness.AdvertisingCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onWriteFailure(BleWriteError exception) {
        LogUtils.d("BleAdvertisingBusiness", "sendWriteRandomCommand : onWriteFailure  " + exception);
        // The BleWriteError detail is only logged; callers see just code 3002.
        callback.onResult(false, new QuaririaException(3002));
    }

    @Override
    public final void onWriteSuccess(int current, int total, byte[] justWrite) {
        LogUtils.d("BleAdvertisingBusiness", "sendWriteRandomCommand : onWriteSuccess "
                + ByteTools.hexBytes2String(justWrite));
    }
}
