/*
 * Relays the write-random outcome from the write and response callbacks to the ResultCallback of
 * the AdvertisingBusiness that sent it. It reads that callback through getCallback, so a cleared
 * callback is never dereferenced.
 */
package com.quariria.key.ble.advertising;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

public final class WriteRandomResultCallback extends AdvertisingBusiness.AdvertisingCallback {
    public AdvertisingBusiness business;

    public WriteRandomResultCallback(AdvertisingBusiness business) {
        this.business = business;
    }

    @Override
    public final void onResult(boolean isWriteSuccess, QuaririaException exception) {
        LogUtils.i("BleAdvertisingBusiness", "写随机数到车端，结果 = " + isWriteSuccess + "___" + exception.toString());
        if (isWriteSuccess) {
            // Success is always reported with a new code-0 exception, while failures pass on the
            // exception they were given.
            business.getCallback().onResult(true, new QuaririaException(0));
        } else {
            business.getCallback().onResult(false, exception);
        }
    }
}
