/*
 * Handles the final verification step, in which the real key is downloaded. Each outcome is
 * tracked in analytics and then force-disconnects the pooled connector for the VIN. Success
 * completes the activation, and failure fails it with the given exception.
 */
package com.quariria.key.business.activate;

import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;

public final class KeyDownloadCallback extends Activator.ActivateCallback {

    public VehicleActivator vehicleActivator;
    public String vin;

    public KeyDownloadCallback(VehicleActivator vehicleActivator, String vin) {
        this.vehicleActivator = vehicleActivator;
        this.vin = vin;
    }

    /**
     * The result flag selects the branch. When result is false, exception is read for the
     * analytics code and message, so it must be non-null.
     */
    @Override
    public void onVerifyError(boolean result, QuaririaException exception) {
        AnalyticsManager.getInstance().trackResult(
                "001014003",
                vin, result ? "1" : "0",
                result ? "" : String.valueOf(exception.getErrorCode()),
                result ? "下载真实钥匙成功，车辆激活成功了～" : exception.getErrorMsg());
        if (result) {
            LogUtils.d("VehicleActivator","车辆激活成功了~");

            VehicleConnectionPool.getInstance()
                    .get(vin).forceDisconnect(vin);
            VehicleActivator.getActivateCallback(vehicleActivator).onSuccess();
            // In legacy SDK mode, success is followed by a fresh connection to the vehicle, using
            // a property that carries only the VIN.
            if(SDKConfigManager.isLegacyVersion()){
                VehicleConnectionPool.getInstance()
                        .get(vin)
                        .connectVehicle(new QuaririaVehicleProperty().setVin(vin));
            }

        } else {
            VehicleConnector connector = VehicleConnectionPool.getInstance()
                    .get(vin);
            connector.forceDisconnect(vin);
            VehicleActivator.failWith(vehicleActivator, exception);
        }
    }
}
