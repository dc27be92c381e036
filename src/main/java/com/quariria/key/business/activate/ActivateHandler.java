/*
 * Runs the first bind step of activation on the looper it is given. Message 2050 makes it read the
 * activator's current VIN and write a bind-activate request to the car over BLE. The request
 * carries the VIN and the account's phone number. Its write result and the car's reply both feed
 * one BindCommandCallback, which carries the flow on to cloud authentication.
 */
package com.quariria.key.business.activate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.bean.send.BleBindActivateRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.multiton.Multiton;
import com.quariria.key.connection.ConnectionRegistry;

public final class ActivateHandler extends Handler {

    public VehicleActivator vehicleActivator;

    public ActivateHandler(VehicleActivator vehicleActivator, Looper looper) {
        super(looper);
        this.vehicleActivator = vehicleActivator;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only 2050 is handled. BleListener posts it, with an optional delay, after the activation
        // connection succeeds, and cancelBindActivate removes pending ones.
        if (msg.what == 2050) {
            final String vin = VehicleActivator.getVin(vehicleActivator);
            writeBindActivateData(vehicleActivator, vin);
        }
    }

    private void writeBindActivateData(VehicleActivator vehicleActivator, final String vin) {
        LogUtils.d("VehicleActivator",
                "writeBindActivateData() ");
        BindCommandCallback callback = new BindCommandCallback(vehicleActivator, vin);
        BleBindActivateRequest sendRequest = new BleBindActivateRequest();
        sendRequest.setVin(vin);
        sendRequest.setPhone(
                AccountCache.getInstance()
                        .refresh(InitBusiness.getAppContext()).getPhoneNumber());
        // The sender comes from the connection registry and the scanned device from the receiver
        // multiton, both looked up under the same VIN.
        BleDataSender bleSender = ConnectionRegistry.getInstance().get(vin);
        Multiton receivers = BleReceiverMultiton.getInstance();
        // With an empty VIN, a null device is sent.
        bleSender.sendRequest(TextUtils.isEmpty(vin) ? null : ((BleConnector) receivers.get(vin)).getScanDevice(),
                sendRequest, new BindActivateWriteCallback(callback), new BindActivateListener(callback));
    }
}
