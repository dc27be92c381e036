/*
 * Receives the car's answer to the bind-verify request sent by VerifyCallback, and tracks each
 * outcome in analytics first. On success it starts the final verification through
 * VehicleActivator.startVerify, which leads to KeyDownloadCallback. On failure it disconnects the
 * pooled connector and fails the activation with 1026.
 */
package com.quariria.key.business.activate;

import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.exception.QuaririaException;

public final class SecondStepCallback extends Activator.ActivateCallback {

    public VehicleActivator vehicleActivator;
    public String vin;

    public SecondStepCallback(VehicleActivator vehicleActivator, String vin) {
        this.vehicleActivator = vehicleActivator;
        this.vin = vin;
    }

    @Override
    public void onVerifyResult(boolean result, String signature) {
        super.onVerifyResult(result, signature);
        AnalyticsManager.getInstance().trackResult(
                "001014015",
                vin, result ? "1" : "0",
                result ? "" : "1026",
                result ? "激活车辆第二步，车辆验证认证数据成功" :
                        "激活车辆第二步，车辆验证认证数据失败，车辆激活失败");
        if (result) {
            // Passes the signature delivered with this result on to verifyActivation for the same
            // VIN.
            VehicleActivator.startVerify(vehicleActivator, vin, signature);
        } else {
            VehicleConnector connector = VehicleConnectionPool.getInstance()
                    .get(vin);
            connector.forceDisconnect(vin);
            VehicleActivator.failWith(vehicleActivator, new QuaririaException(1026));
        }
    }
}
