/*
 * Three separate channels of vehicle-side debug text, each delivered as a single string.
 */
package com.quariria.key.callback;

/**
 * 车端调试日志回调
 */
public interface QuaririaVehicleLogCallback {
    void onBleDebugLogReceived(String log);

    void onAppletDebugLogReceived(String log);

    void onKeyNodeLogReceived(String log);
}
