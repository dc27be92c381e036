/*
 * Handles the server's reply to the activation authentication request sent by BindCommandCallback.
 * On success it writes a bind-verify request to the car over BLE, carrying the returned signature
 * and the VIN. A SecondStepCallback receives both the write result and the car's reply. On failure
 * it force-disconnects the pooled connector and fails the activation with the server's exception.
 */
package com.quariria.key.business.activate;

import android.text.TextUtils;

import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.bean.send.BleBindVerifyRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.multiton.Multiton;
import com.quariria.key.connection.ConnectionRegistry;

public final class VerifyCallback extends Activator.ActivateCallback {

    public VehicleActivator vehicleActivator;
    public String vin;

    public VerifyCallback(VehicleActivator vehicleActivator, String vin) {
        this.vehicleActivator = vehicleActivator;
        this.vin = vin;
    }

    @Override
    public void onAuthResult(boolean result, String signature, QuaririaException exception) {
        // When result is false, exception is read for its code and message, so a failed reply must
        // carry one.
        AnalyticsManager.getInstance().trackResult(
                "001014014",
                vin, result ? "1" : "0",
                result ? "" : String.valueOf(exception.getErrorCode()),
                result ? "激活车辆第一步，服务端验证绑定车辆数据成功" : exception.getErrorMsg());
        if (result) {
            LogUtils.d("VehicleActivator","获取激活认证数据成功_" + signature);
            SecondStepCallback nextStep = new SecondStepCallback(vehicleActivator, vin);

            final BleBindVerifyRequest verifyRequest = new BleBindVerifyRequest();
            verifyRequest.setSignature(signature);
            verifyRequest.setVin(vin);
            BleDataSender sender = ConnectionRegistry.getInstance().get(vin);
            Multiton receivers = BleReceiverMultiton.getInstance();
            // An empty VIN sends a null device. Otherwise the device is the one the VIN's
            // BleConnector found while scanning, and the sender comes from the connection registry
            // under the same VIN.
            sender.sendRequest(TextUtils.isEmpty(vin) ? null : ((BleConnector) receivers.get(vin)).getScanDevice(),
                    verifyRequest, new BindVerifyWriteCallback(nextStep), new BindVerifyListener(nextStep));
        } else {
            VehicleConnector connector = VehicleConnectionPool.getInstance()
                    .get(vin);
            connector.forceDisconnect(vin);
            VehicleActivator.failWith(vehicleActivator, exception);
        }
    }

}
