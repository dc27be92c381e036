/*
 * Routes a received whole-protocol frame to background work based on the type of its inner
 * protocol object. Debug-info payloads go to a DebugInfoTask, and both kinds of calibration result
 * go to a CalibrateLogTask along with the vehicle VIN, each on a newly created thread. Other
 * protocol types are ignored.
 */
package com.quariria.key.ble.receive2;

import com.quariria.key.ble.send.worker.DebugInfoTask;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleDebugInfoResponse;
import com.quariria.key.ble.bean.recv.BleInnerCalibrateResultResponse;
import com.quariria.key.ble.bean.recv.BlePKIInnerCalibrateResultResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.vehicle.CalibrateLogTask;

/**
 * ble response dispatcher
 */
public class ResponseDispatcher {
    public static void dispatch(final String vin, BleWholeProtocol response) {
        try {
            IBaseProtocol proto = response.getProto();

            // A frame without a parsed protocol is only logged as an error.
            if (null == proto) {
                LogUtils.e(ResponseDispatcher.class, "PROTO IS NULL : " + response);
                return;
            }
            if (proto instanceof BleDebugInfoResponse) {
                byte[] data = ((BleDebugInfoResponse) proto).getData();
                // Each frame gets its own unpooled thread, so frames that arrive in a burst are
                // handled concurrently and in no fixed order.
                new Thread(new DebugInfoTask(data)).start();

            } else if (proto instanceof BleInnerCalibrateResultResponse) {
                byte[] data = ((BleInnerCalibrateResultResponse) proto).getData();
                new Thread(new CalibrateLogTask(vin, data)).start();

            } else if (proto instanceof BlePKIInnerCalibrateResultResponse) {
                byte[] data = ((BlePKIInnerCalibrateResultResponse) proto).getData();
                // The PKI calibration result goes through the same CalibrateLogTask as the inner
                // one.
                new Thread(new CalibrateLogTask(vin, data)).start();
            }
        } catch (Exception e) {
            // Any exception, including one from a null response, is printed and swallowed, so it
            // never reaches the caller.
            e.printStackTrace();
        }
    }

}
