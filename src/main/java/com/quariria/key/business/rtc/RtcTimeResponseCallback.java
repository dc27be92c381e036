/*
 * Handles the vehicle's reply to the set-RTC request. A failure records RTC result state 0 with
 * the BLE error code and passes that code and its description to the manager's callback. Any reply
 * that arrives counts as success: it records state 1 with code 0 and reports the current local
 * time for this VIN.
 */
package com.quariria.key.business.rtc;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleSetRTCResponse;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

class RtcTimeResponseCallback implements BleResponseCallback {

    RtcManager manager;

    private String vin;


    RtcTimeResponseCallback(RtcManager manager, String vin) {
        this.manager = manager;
        this.vin = vin;
    }


    @Override
    public void onFail(BleErrorInfo be) {
        LogUtils.i("RTCManager", "writeRtcTimeToBle  onFail() exception:" + be);
        // The analytics event and the callback error carry the same BLE code.
        RtcManager.reportRtcResult(vin, 0, be.getCode());

        manager.callback.onFailure(new QuaririaException(be.getCode(),
                be.getDescription()));
    }


    @Override
    public void onReceive(Object res, BleWholeProtocol bleWholeProtocol) {
        // 成功了
        BleSetRTCResponse response = (BleSetRTCResponse) res;

        LogUtils.i("RTCManager", "writeRtcTimeToBle onReceive() data:" + response
                + ",onReceivePack:" + bleWholeProtocol);

        // The reply's content is only logged; no result field is checked before state 1 is
        // recorded.
        RtcManager.reportRtcResult(vin, 1, 0);

        manager.callback.onSuccess(vin, System.currentTimeMillis());
    }
}
