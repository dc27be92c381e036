/*
 * Runs on the main thread after a successful random reply. It passes the VIN, plus the random
 * value and time read from that reply, to RtcManager.requestRtcTime, which continues the
 * calibration with the server.
 */
package com.quariria.key.business.rtc;

import com.quariria.key.ble.bean.recv.BleGetRTCRandomResponse;

class RandomResponseRunnable implements Runnable {


    private RandomResponseCallback outer;
    private BleGetRTCRandomResponse response;

    RandomResponseRunnable(RandomResponseCallback outer, BleGetRTCRandomResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {


        outer.manager.requestRtcTime(outer.vin,
                response.getRandom(), response.getTime());
    }
}
