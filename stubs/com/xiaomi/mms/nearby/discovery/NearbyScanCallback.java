// Plain stand-in for the Xiaomi nearby SDK's NearbyScanCallback
// (com.xiaomi.mms.nearby.discovery.NearbyScanCallback), written from the project's callers: the scan
// callbacks they implement. Not served by any registry.
package com.xiaomi.mms.nearby.discovery;

import android.bluetooth.BluetoothDevice;

public abstract class NearbyScanCallback {
    public abstract void onScanStart();

    public abstract void onScanStop();

    public abstract void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanData);
}
