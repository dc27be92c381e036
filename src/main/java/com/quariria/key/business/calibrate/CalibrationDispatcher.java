/*
 * Chooses how a vehicle's calibration is handled based on the SDK's BLE location type. Each call
 * finishes through the given callback, either at once or by delegating to a calibration helper.
 */
package com.quariria.key.business.calibrate;

import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.calibrate.multi.CalibrateSession;
import com.quariria.key.business.calibrate.multi.MultiCalibrateHelper;
import com.quariria.key.business.calibrate.singlemodule.CalibrationFetcher;
import com.quariria.key.business.calibrate.singlemodule.CalibrationSender;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;

public class CalibrationDispatcher {
    public final void dispatchCalibration(final QuaririaVehicleProperty vehicle, boolean hasBlueTooth, final QuaririaCallback callback) {
        LogUtils.d(CalibrationDispatcher.class, "处理标定逻辑");
        final String vin = vehicle.getVin();
        // Type 1 needs no positioning, so calibration is skipped and success is reported at once.
        if (SDKConfigManager.getBleLocationType() == 1) {
            LogUtils.d(CalibrationDispatcher.class, "无需定位功能,无需标定");
            callback.onSuccess();
            return;
        }

        // Types 2 and 5 skip calibration when hasBlueTooth is true. Otherwise type 2 sends the
        // calibration on the calling thread, while type 5 fetches it on a new background thread.
        if (SDKConfigManager.getBleLocationType() == 2) {
            if(hasBlueTooth) {
                callback.onSuccess();
            } else {
                new CalibrationSender().calibrate(vin, callback);
            }
            return;
        }

        if (SDKConfigManager.getBleLocationType() == 5) {
            if(hasBlueTooth) {
                callback.onSuccess();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new CalibrationFetcher().fetchCalibration(vin, callback);
                    }
                }).start();
            }
            return;
        }

        // Type 6 passes hasBlueTooth on to the session; every other type uses the
        // multi-calibration helper, which does not receive hasBlueTooth.
        if (SDKConfigManager.getBleLocationType() == 6) {
            new CalibrateSession().prepareCalibrate(vehicle, hasBlueTooth, callback);
        }else {
            new MultiCalibrateHelper().prepareMultiCalibration(vehicle, callback);
        }
    }
}
