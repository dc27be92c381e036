// Plain stand-in for the ColorOS CarLink SDK's ICarKeyCallback (com.coloros.ocs.carlink.key.ICarKeyCallback),
// written from the project's callers: the car-key callbacks. Not served by any registry.
package com.coloros.ocs.carlink.key;

import android.bluetooth.le.ScanResult;

import com.coloros.ocs.carlink.BluetoothKey;

public interface ICarKeyCallback {
    void onCarFound(ScanResult scanResult, BluetoothKey bluetoothKey);

    void onGetBluetoothKeyState(BluetoothKey bluetoothKey, int state);

    void onUserConfirmedUnlock(BluetoothKey bluetoothKey);
}
