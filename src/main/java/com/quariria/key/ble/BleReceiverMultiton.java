/*
 * Keeps a shared pool of BleConnector objects keyed by string and fans Bluetooth broadcast events
 * out to each of them. A pairing or bond event is passed to every pooled connector together with
 * the receiver, device, bond state and intent. A state change is passed on as onBluetoothOff to
 * every connector, so no single connector is picked for the event.
 */
package com.quariria.key.ble;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.quariria.key.multiton.Multiton;

import java.util.Map;

public class BleReceiverMultiton extends Multiton<BleConnector> {

    public volatile static BleReceiverMultiton instance;

    public static BleReceiverMultiton getInstance() {
        if (instance == null) {
            synchronized (BleReceiverMultiton.class) {
                if (instance == null) {
                    instance = new BleReceiverMultiton();
                }
            }
        }
        return instance;
    }

    /**
     * Every connector in the pool receives the same pairing event, so each one has to check the
     * device itself.
     */
    public final void dispatchReceive(BroadcastReceiver receiver, BluetoothDevice bluetoothDevice, String bondState, Intent intent) {
        for (Map.Entry<String, BleConnector> entry : getMultitonPool().entrySet()) {
            BleConnector connector = entry.getValue();
            // The instanceof test is false for a null value, so null pool entries are skipped.
            if (connector instanceof BleConnector) {
                connector.onPairingEvent(receiver, bluetoothDevice, bondState, intent);
            }
        }
    }

    /**
     * Calls onBluetoothOff on every pooled connector and passes no state value along with it.
     */
    public final void dispatchStateChanged() {
        for (Map.Entry<String, BleConnector> entry : getMultitonPool().entrySet()) {
            BleConnector connector = entry.getValue();
            if (connector instanceof BleConnector) {
                connector.onBluetoothOff();
            }
        }
    }

    /**
     * Creates a new BleConnector on each call and never reuses one.
     */
    @Override
    public BleConnector generate() {
        return new BleConnector();
    }

}
