/*
 * Resumes activation after the BLE MAC has been fetched for the VIN. On success it opens the
 * activation connection for the stored vehicle property, with the activator's BleListener; on
 * error it fails the activation.
 */
package com.quariria.key.business.activate;

import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

public final class ConnectCallback implements QuaririaCallback {

    public VehicleActivator vehicleActivator;

    public ConnectCallback(VehicleActivator vehicleActivator) {
        this.vehicleActivator = vehicleActivator;
    }

    @Override
    public void onSuccess() {
        LogUtils.d("VehicleActivator", "connectForActivate(): " + VehicleActivator.getVehicleProperty(vehicleActivator).getDescription());
        String vin = VehicleActivator.getVehicleProperty(vehicleActivator).getVin();
        // The connector's return value is only logged; the BleListener passed here receives the
        // connection result.
        LogUtils.d("VehicleActivator", String.valueOf(VehicleConnectionPool.getInstance()
                .get(vin)
                .connectForActivate(VehicleActivator.getVehicleProperty(vehicleActivator),
                        VehicleActivator.getBleListener(vehicleActivator))));
    }

    @Override
    public void onError(QuaririaException exception) {
        VehicleActivator.failWith(vehicleActivator, exception);
    }

}
