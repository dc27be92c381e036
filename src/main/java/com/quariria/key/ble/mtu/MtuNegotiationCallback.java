/*
 * Receives the outcome of one MTU request and forwards it to the owning BleMtuSetter. Success is
 * passed on with code 0. A failure first asks the setter to schedule another request, and error
 * 4015 is reported only when no retry was posted.
 */
package com.quariria.key.ble.mtu;

import com.quariria.key.components.dependence.ble.callback.MtuCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

/**
 * Reports the MTU request result to the setter and retries on failure.
 */
public final class MtuNegotiationCallback extends MtuCallback {

    public BleMtuSetter setter;

    public MtuNegotiationCallback(BleMtuSetter setter) {
        this.setter = setter;
    }

    @Override
    public void onSuccess(int mtu) {
        LogUtils.i("BleMTUSetter", "MTU协商完成 mtu:" + mtu);
        setter.getCallback().onResult(true, new QuaririaException(0));
    }

    @Override
    public void onFailure(BleWriteError exception) {
        LogUtils.d("BleMTUSetter", "onSetMTUFailure, exception:" + exception);
        BleMtuSetter setter = this.setter;
        // When a retry is posted, no result is reported here. The retried request carries its own
        // callback instance, which reports later.
        if (BleMtuSetter.shouldRetry(setter)) {
            LogUtils.d("BleMTUSetter", "协商MTU失败，重试一次");
            return;
        }

        LogUtils.d("BleMTUSetter", "协商MTU失败，返回结果");
        this.setter.getCallback().onResult(false, new QuaririaException(4015));
    }
}
