/*
 * Single method delivering the vehicle's vin together with the raw log bytes.
 */
package com.quariria.key.callback;

/**
 * 标定日志回调
 */
public interface QuaririaCalibrateLogCallback {
    void onCalibrateLogReceived(String vin, byte[] canLogHex);
}
