/*
 * Three callbacks for one scan and connect run: each scan hit, a scan failure without detail, and
 * the integer connect result.
 */
package com.quariria.key.multi.business.core.callback;

import android.bluetooth.le.ScanResult;

/**
 * Scan and connect results of BleService; connectResult 4 connected, 2 disconnected, 5 failed.
 */
public interface DKConnectCallback {

    void onScanResult(ScanResult result);

    void onScanFailed();

    void onConnectResult(int connectResult);
}
