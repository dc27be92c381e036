// Plain stand-in for the vivo car networking SDK's AbsBleDetector
// (com.vivo.car.networking.sdk.nearby.api.ble.AbsBleDetector), written from the project's callers.
// It answers as a phone without vivo's car service: registering or unregistering a car fails
// (false), so no car is ever reported found. Not served by any registry.
package com.vivo.car.networking.sdk.nearby.api.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.RemoteException;

public abstract class AbsBleDetector {
    public abstract void onBleDeviceFound(BluetoothDevice device, ScanResult scanResult, String vin,
                                          String scanEventId) throws RemoteException;

    public boolean registerConfig(Context context, BleConfig config) {
        return false;
    }

    public boolean unregisterConfig(Context context, BleConfig config) {
        return false;
    }
}
