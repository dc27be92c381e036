/*
 * Implements the calibration-log callback by discarding each VIN and log byte array it receives.
 */
package com.quariria.key.app;

import com.quariria.key.callback.QuaririaCalibrateLogCallback;

public final class NoopCalibrateLogCallback implements QuaririaCalibrateLogCallback {

    @Override
    public void onCalibrateLogReceived(String vin, byte[] canLogHex) {

    }
}
