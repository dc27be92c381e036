/*
 * Receives the vehicle's reply to the random-number request that RtcManager.calibrate sends in
 * calibration type 3. A BLE failure or an unsuccessful reply ends the calibration through the
 * manager's callback with error 5114. A successful reply is handed to a RandomResponseRunnable
 * posted on the main thread, which continues with the server time request.
 */
package com.quariria.key.business.rtc;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleGetRTCRandomResponse;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.MainHandler;

class RandomResponseCallback implements BleResponseCallback {


    /**
     * Manager whose callback receives failures and whose requestRtcTime the posted runnable later
     * calls.
     */
    RtcManager manager;


    /**
     * Vehicle id passed on to requestRtcTime together with the random value and time taken from
     * the reply.
     */
    String vin;

    RandomResponseCallback(RtcManager manager, String vin) {
        this.manager = manager;
        this.vin = vin;
    }

    @Override
    public void onFail(BleErrorInfo be) {
        LogUtils.i("RTCManager", "getRtcRandom  onFail() exception:" + be);

        // The specific BLE error appears only in the log; the caller always gets code 5114 on this
        // path.
        manager.callback.onFailure(new QuaririaException(5114));
    }

    @Override
    public void onReceive(Object res, BleWholeProtocol bleWholeProtocol) {
        BleGetRTCRandomResponse response = (BleGetRTCRandomResponse) res;

        LogUtils.i("RTCManager", "getRtcRandom onReceive() data:" + response +
                ",onReceivePack:" + bleWholeProtocol);

        // An unsuccessful reply also ends with 5114, so only a successful one moves on to the
        // server step.
        if (!response.isSuccess()) {
            manager.callback.onFailure(new QuaririaException(5114));
            return;
        }

        // 换当前线程 post到主线程
        MainHandler.getInstance().post(new RandomResponseRunnable(this, response));
    }
}
