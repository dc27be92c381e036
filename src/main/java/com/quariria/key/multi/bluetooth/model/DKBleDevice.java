/*
 * Wraps one scan result; getDevice reads the device from it on every call, so a null scanResult
 * throws there.
 */
package com.quariria.key.multi.bluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/**
 * The device found by a scan, to connect to.
 */
public class DKBleDevice {

    public ScanResult scanResult;

    public DKBleDevice(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public BluetoothDevice getDevice() {
        return scanResult.getDevice();
    }
}
