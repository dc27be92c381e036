/*
 * Watches the BLE write of the set-RTC request. A failed write ends the calibration with error
 * 3002 and records no RTC result event. A completed write only logs the written bytes as hex and
 * leaves the outcome to RtcTimeResponseCallback.
 */
package com.quariria.key.business.rtc;

import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.ByteTools;

class RtcTimeWriteCallback extends BleWriteCallback {


    RtcManager manager;

    RtcTimeWriteCallback(RtcManager manager) {
        this.manager = manager;
    }


    @Override
    public void onWriteFailure(BleWriteError bleWriteError) {
        LogUtils.i("RTCManager", "writeRtcTimeToBle onWriteFailure() exception:" + bleWriteError);
        manager.callback.onFailure(new QuaririaException(3002));
    }

    @Override
    public void onWriteSuccess(int i, int i1, byte[] data) {
        LogUtils.i("RTCManager", "writeRtcTimeToBle onWriteSuccess() justWrite:" + ByteTools.hexBytes2String(data));
    }
}
