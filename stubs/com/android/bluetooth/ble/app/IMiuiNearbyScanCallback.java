// Plain stand-in for the MIUI nearby scan callback AIDL interface
// (com.android.bluetooth.ble.app.IMiuiNearbyScanCallback), written from the project's callers. Not
// served by any registry.
package com.android.bluetooth.ble.app;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMiuiNearbyScanCallback extends IInterface {
    void onScanStart() throws RemoteException;

    void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) throws RemoteException;

    void onScanStop() throws RemoteException;

    /**
     * This stub has no onTransact, so binder calls never reach these methods, unlike generated
     * AIDL.
     */
    abstract class Stub extends Binder implements IMiuiNearbyScanCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
