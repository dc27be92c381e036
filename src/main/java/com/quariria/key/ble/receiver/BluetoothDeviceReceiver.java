/*
 * Handles device-level Bluetooth broadcasts. It takes the remote device and the action from the
 * intent and passes them, together with the intent and itself, to the shared BleReceiverMultiton
 * for dispatch.
 */
package com.quariria.key.ble.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quariria.key.ble.BleReceiverMultiton;

/**
 * BluetoothDeviceMonitor
 * 监听设备连接状态
 *
 */
public final class BluetoothDeviceReceiver extends BroadcastReceiver {

    /**
     * Flag kept for callers; onReceive does not read it.
     */
    public boolean enabled = false;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        String action = intent.getAction();
        // Broadcasts without a device extra or an action are dropped, so the dispatcher always
        // receives both.
        if (device == null || TextUtils.isEmpty(action)) {
            return;
        }

        BleReceiverMultiton.getInstance().dispatchReceive(this, device, action, intent);
    }
}
