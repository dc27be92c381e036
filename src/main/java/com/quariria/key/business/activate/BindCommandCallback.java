/*
 * Handles the car's answer to the bind-activate command and records the outcome in analytics. On
 * success it forwards the returned data to the server for activation authentication, and a
 * VerifyCallback wrapped in an AuthListener receives the server's reply. On failure it
 * force-disconnects the pooled connector for the VIN and fails the activation with code 1026.
 */
package com.quariria.key.business.activate;

import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.ActAuthRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;

public final class BindCommandCallback extends Activator.ActivateCallback {

    public VehicleActivator vehicleActivator;
    public String vin;

    public BindCommandCallback(VehicleActivator vehicleActivator, String vin) {
        this.vehicleActivator = vehicleActivator;
        this.vin = vin;
    }

    @Override
    public void onActivateResult(boolean result, String data) {
        AnalyticsManager.getInstance().trackResult(
                "001014013",
                vin, result ? "1" : "0", result ? "" : "1026",
                result ? "激活车辆第一步，绑定车辆第一条指令成功" :
                        "激活车辆第一步，绑定车辆指令，车端执行失败");
        if (result) {
            LogUtils.i(vehicleActivator,"把激活数据发往云端认证! " + data);
            // With debug support on and data longer than eight characters, the first eight
            // characters are replaced by a fixed prefix; otherwise data is sent unchanged.
            String signature = SDKConfigManager.isSupportDebug() && data.length() > 8 ? 
                    "F5065A3C" + data.substring(8) : data;

            VerifyCallback callback = new VerifyCallback(vehicleActivator, vin);
            ActAuthRequest request = new ActAuthRequest(vin,
                    signature);
            RequestCenter.requestActAuth(request, new AuthListener(callback));
        } else {
            VehicleConnector connector =
                    VehicleConnectionPool.getInstance().get(vin);
            connector.forceDisconnect(vin);
            VehicleActivator.failWith(vehicleActivator, new QuaririaException(1026));
        }
    }

}
