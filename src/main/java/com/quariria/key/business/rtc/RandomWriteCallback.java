/*
 * Watches the BLE write of the RTC random-number request. A failed write ends the calibration
 * through the manager's callback with error 3002. A completed write only logs the written bytes as
 * hex and leaves the outcome to RandomResponseCallback.
 */
package com.quariria.key.business.rtc;

import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.ByteTools;

class RandomWriteCallback extends BleWriteCallback {


    private RtcManager outer;

    RandomWriteCallback(RtcManager outer) {
        this.outer = outer;
    }

    @Override
    public void onWriteFailure(BleWriteError bleWriteError) {
        LogUtils.i("RTCManager", "getRtcRandom onWriteFailure() exception:" + bleWriteError);
        // Uses the same code 3002 as a failed set-RTC write in RtcTimeWriteCallback.
        outer.callback.onFailure(new QuaririaException(3002));
    }

    @Override
    public void onWriteSuccess(int i, int i1, byte[] data) {
        LogUtils.i("RTCManager", "getRtcRandom onWriteSuccess() justWrite:" + ByteTools.hexBytes2String(data));
    }
}
