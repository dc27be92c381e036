/*
 * Fires when the WaitThread that BleListener starts for key policy 2 becomes ready, and completes
 * the activation through activateCallback.onSuccess, which clears the activating flag.
 */
package com.quariria.key.business.activate;

import com.quariria.key.business.WaitThread;
import com.quariria.key.components.implementation.log.LogUtils;

public final class DisconnectListener implements WaitThread.ReadyCallback {

    public BleListener bleListener;

    public DisconnectListener(BleListener bleListener) {
        this.bleListener = bleListener;
    }

    @Override
    public void onReady() {
        LogUtils.i("VehicleActivator", "ActivateConnectListener onDisConnectResult onSuccess");
        VehicleActivator.getActivateCallback(this.bleListener.vehicleActivator).onSuccess();
    }

}
