/*
 * Registers and unregisters two Bluetooth broadcast receivers, held as fields of one lazily
 * created shared instance: one for adapter on/off changes and one for bond-state and
 * pairing-request events. Each receiver carries its own flag, registered for the switch receiver
 * and enabled for the bond receiver. Register calls check the flag and return early so that
 * repeated calls do not register twice, and unregister calls clear it. The switch receiver always
 * goes through the application context from InitBusiness, while the bond receiver uses the context
 * from BluetoothHelper, so each pair of calls uses the same context source.
 */
package com.quariria.key.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.components.dependence.ble.BluetoothHelper;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.ble.receiver.BluetoothDeviceReceiver;
import com.quariria.key.ble.receiver.BluetoothStateReceiver;

public class BleBroadcastReceiverManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    public volatile static BleBroadcastReceiverManager instance;

    public static BleBroadcastReceiverManager getInstance() {
        if (instance == null) {
            synchronized (BleBroadcastReceiverManager.class) {
                if (instance == null) {
                    instance = new BleBroadcastReceiverManager();
                }
            }
        }
        return instance;
    }

    public BluetoothStateReceiver bleSwitchReceiver = new BluetoothStateReceiver();
    public BluetoothDeviceReceiver bondReceiver = new BluetoothDeviceReceiver();
    /**
     * Returns without registering when the receiver is already enabled or BluetoothHelper has no
     * context yet, so a caller may retry later.
     */
    public final void registerBondReceiver() {
        if (bondReceiver == null) {
            bondReceiver = new BluetoothDeviceReceiver();
        }

        // The enabled flag is the only guard against registering the same receiver twice with the
        // context.
        if (bondReceiver.getEnabled()) {
            return;
        }

        Context context = BluetoothHelper.getInstance().getContext();
        if (context == null) {
            return;
        }
        IntentFilter bondFilter = new IntentFilter();
        bondFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Pairing requests come through the same receiver as bond-state changes, so
        // BluetoothDeviceReceiver has to tell the two actions apart.
        bondFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        //Set the priority of the filter
        bondFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // The flag is set before registering, so a concurrent or repeated call already sees the
        // receiver as enabled.
        bondReceiver.setEnabled(true);
        context.registerReceiver(bondReceiver, bondFilter);
    }

    /**
     * Does nothing unless the receiver was registered through registerSwitchReceiver, and any
     * exception from unregistering is logged rather than thrown.
     */
    public final void unregisterSwitchReceiver() {
        try {
            if (bleSwitchReceiver == null || !bleSwitchReceiver.getRegistered()) {
                return;
            }

            Context context = InitBusiness.getAppContext();
            if (context == null) {
                return;
            }
            // Unregisters through the application context, the same one used in
            // registerSwitchReceiver.
            context.getApplicationContext().unregisterReceiver(bleSwitchReceiver);
            bleSwitchReceiver.setRegistered(false);
        } catch (Exception e) {
            LogUtils.e("BleBroadcastReceiverManager", "catch error when unregister BleSwitchReceiver : " + e.getCause());
        }
    }

    public final void unregisterBondReceiver() {
        if (bondReceiver == null) {
            return;
        }
        Context context = BluetoothHelper.getInstance().getContext();
        if (context == null) {
            return;
        }

        // Only an enabled receiver is unregistered, so calling this twice does not unregister a
        // receiver the context no longer holds.
        if (bondReceiver.getEnabled()) {
            bondReceiver.setEnabled(false);
            context.unregisterReceiver(bondReceiver);
        }
    }

    public final void registerSwitchReceiver() {
        if (bleSwitchReceiver == null) {
            bleSwitchReceiver = new BluetoothStateReceiver();
        }

        // An already registered receiver is left as it is; only the first call after an unregister
        // actually registers.
        if (bleSwitchReceiver.getRegistered()) {
            return;
        }

        IntentFilter switchFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        //Set the priority of the filter
        switchFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        LogUtils.d("BleBroadcastReceiverManager", "registerBleSwitchReceiver");
        try {
            Context context = InitBusiness.getAppContext();
            if (context == null) {
                return;
            }
            // The registered flag is set before registerReceiver runs, matching the order used for
            // the bond receiver.
            bleSwitchReceiver.setRegistered(true);
            context.getApplicationContext().registerReceiver(bleSwitchReceiver, switchFilter);


        } catch (Exception e) {
            LogUtils.e("BleBroadcastReceiverManager", "catch error when register BleSwitchReceiver : " + e.getCause());
        }
    }
}
