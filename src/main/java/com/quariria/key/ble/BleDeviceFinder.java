/*
 * Looks up the Bluetooth device for a car and key pair by first scanning the devices connected
 * over GATT and then, only if none matched, the bonded devices. Each candidate is tested with
 * BleDeviceMatcher.matchDevice, and the first match in iteration order is returned, or null when
 * nothing matches or no BluetoothManager is available.
 */
package com.quariria.key.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.quariria.key.ble.helper.BleDeviceMatcher;

import java.util.List;
import java.util.Set;

public final class BleDeviceFinder {

    public static BluetoothDevice findDevice(Context context, String car, String key) {
        BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothDevice findResult = null;
        if (bluetoothManager == null) {
            return null;
        }
        // Connected GATT devices are searched first, so a device that is both connected and bonded
        // is found here.
        List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        if (connectedDevices != null && connectedDevices.size() > 0) {
            for (BluetoothDevice device: connectedDevices ) {
                if (BleDeviceMatcher.matchDevice(car, key, device)) {
                    findResult = device;
                    break;
                }
            }
        }

        // The bonded set is read only when no connected device matched.
        if(null == findResult){
            Set<BluetoothDevice> bondedDevices = bluetoothManager.getAdapter().getBondedDevices();
            // An empty or null bonded set ends the search with null.
            if(null == bondedDevices || bondedDevices.size() == 0){
               return null;
            }
            for (BluetoothDevice b: bondedDevices) {
                if (BleDeviceMatcher.matchDevice(car, key, b)) {
                    findResult = b;
                    break;
                }
            }
        }

        return findResult;
    }
}
