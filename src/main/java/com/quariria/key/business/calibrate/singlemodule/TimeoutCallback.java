/*
 * Reports a calibration step timeout to the caller as error 7001 when its BusinessTimerTask fires.
 * It only logs and reports, and leaves the other step timers alone.
 */
package com.quariria.key.business.calibrate.singlemodule;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.business.timer.BusinessTimerTask;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

/**
 * This type of component precision calibrated timeout callback
 * implementation.
 */
public final class TimeoutCallback implements BusinessTimerTask.TimeoutCallback {

    /**
     * The caller's callback from requestSingleCalibration, the same one the BLE listeners report
     * to.
     */
    public QuaririaCallback callback;

    public TimeoutCallback(QuaririaCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onTimeout() {
        LogUtils.d("onTimeout", "bleUserMatch onTimeouts--------");
        callback.onError(new QuaririaException(7001));
    }
}
