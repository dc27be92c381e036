/*
 * Receives the result of the BLE activation connection and picks the next step. For a vehicle
 * whose key policy is 2, it forces a disconnect and waits on a fresh WaitThread, whose
 * DisconnectListener then reports activation success without any bind commands. For every other
 * vehicle it posts message 2050, so ActivateHandler writes the bind command.
 */
package com.quariria.key.business.activate;

import com.quariria.key.business.WaitThread;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;

public final class BleListener implements ActivateResultCallback {

    public final VehicleActivator vehicleActivator;

    public BleListener(VehicleActivator vehicleActivator) {
        this.vehicleActivator = vehicleActivator;
    }

    @Override
    public void onSuccess() {
        // 根据设备来判断是否需要断开蓝牙
        if (VehicleActivator.getVehicleProperty(this.vehicleActivator) != null && VehicleActivator.getVehicleProperty(this.vehicleActivator).getVehicleSecureKeyPolicy() ==2) {
            String vin = VehicleActivator.getVehicleProperty(vehicleActivator).getVin();

            VehicleConnectionPool.getInstance()
                    .get(vin)
                    .forceDisconnect(VehicleActivator.getVehicleProperty(this.vehicleActivator).getVin());
            VehicleActivator.setBleConnection(this.vehicleActivator, new WaitThread());
            VehicleActivator.getBleConnection(this.vehicleActivator).setCallback(new DisconnectListener(this));
            VehicleActivator.getBleConnection(this.vehicleActivator).start();
            return;
        }

        // Location type 3 delays the bind write by 1500 ms; any other type posts it at once.
        long delayTimeInNO3 = 3 == SDKConfigManager.getBleLocationType() ? 1500L : 0L;

        VehicleActivator.getHandler(this.vehicleActivator).sendEmptyMessageDelayed(2050, delayTimeInNO3);
    }

    /**
     * Connection errors end the activation through failWith, which clears the activating flag by
     * way of activateCallback.
     */
    @Override
    public void onError(QuaririaException exception) {
        VehicleActivator.failWith(this.vehicleActivator, exception);
    }

}
