/*
 * Watches Bluetooth adapter broadcasts and logs every received action. For adapter state changes
 * it logs the new state, and only the off state is forwarded, through BleReceiverMultiton's
 * dispatchStateChanged.
 */
package com.quariria.key.ble.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * An {@link BroadcastReceiver} to monitor the change of BluetoothState.
 *
 */
public class BluetoothStateReceiver extends BroadcastReceiver {

    /**
     * Changes only through setRegistered; onReceive never reads or writes it.
     */
    public boolean registered = false;

    public final void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public final boolean getRegistered() {
        return this.registered;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        LogUtils.d(BluetoothStateReceiver.class, "action:" + intent.getAction());
        // Other actions are only logged.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // The value defaults to 0 when the extra is absent. 0 matches none of the listed
            // adapter states, so it falls through to default.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    LogUtils.d(BluetoothStateReceiver.class, "blueState: STATE_TURNING_ON");
                    break;
                case BluetoothAdapter.STATE_OFF:
                    LogUtils.d(BluetoothStateReceiver.class, "blueState: STATE_OFF");
                    // Only the settled off state triggers dispatch. The transitional turning-off
                    // state is merely logged, so the dispatch does not happen twice for one
                    // shutdown.
                    BleReceiverMultiton.getInstance().dispatchStateChanged();
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    LogUtils.d(BluetoothStateReceiver.class, "blueState: STATE_TURNING_OFF");
                    break;
                // Coming back on triggers no dispatch here.
                case BluetoothAdapter.STATE_ON:
                    LogUtils.d(BluetoothStateReceiver.class, "blueState: STATE_ON");
                    break;
                default:
                    break;
            }
        }
    }
}
