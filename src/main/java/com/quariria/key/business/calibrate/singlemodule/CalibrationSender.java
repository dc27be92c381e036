/*
 * Sends the cached calibration data to the connected vehicle over BLE, choosing a plain or a PKI
 * request from the vehicle's secure key policy. calibrate reads the hex string from
 * BleCalibrateCache, converts it to bytes and sends it through the connection registered for the
 * id. Both its write and receive listeners report into internalCallback, which forwards to the
 * callback field. Each call to calibrate overwrites that field, so replies to an earlier send on
 * the same instance reach the latest caller. When no data is cached, the app is asked to calibrate
 * and success is reported without sending anything.
 */
package com.quariria.key.business.calibrate.singlemodule;

import android.text.TextUtils;

import com.quariria.key.app.VehicleConnectDelegate;
import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.bean.send.BlePKISendSingleCalibrationRequest;
import com.quariria.key.ble.bean.send.BleSendSingleCalibrationRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.multiton.Multiton;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.StringUtils;

/**
 * This type of component precision calibration data sent behavior business domain
 * modeling.
 *
 */
public class CalibrationSender {

    /**
     * Target of internalCallback. While it is null, forwarded results are dropped.
     */
    public QuaririaCallback callback;

    /**
     * single send
     */
    public final void calibrate(final String userID, QuaririaCallback callback) {
        this.callback = callback;
        String calibrateData = BleCalibrateCache.getInstance()
                .init(InitBusiness.getAppContext())
                .getCalibrateData();
        // Nothing to send: both onCalibrateRequest overloads notify the app and the caller gets
        // onSuccess, so success here does not mean any data reached the vehicle.
        if(StringUtils.isEmpty(calibrateData)){
            VehicleConnectDelegate.getInstance().getConnectListener().onCalibrateRequest();
            VehicleConnectDelegate.getInstance().getConnectListener().onCalibrateRequest(userID);
            callback.onSuccess();
            return;
        }
        QuaririaVehicleProperty property = VehicleConnectionPool.getInstance().get(userID).getVehicleProperty();
        // A policy value of 2 selects the PKI request; a null property falls through to the plain
        // request.
        boolean isPkiPolicy = property != null && property.getVehicleSecureKeyPolicy() == 2 ? true : false;

        if (!isPkiPolicy){
            BleSendSingleCalibrationRequest request = new BleSendSingleCalibrationRequest();
            // The cached string is hex, so for example "0A1B" becomes the two bytes 0x0A and 0x1B.
            request.setParam(userID, ByteTools.hexStringToBytes(calibrateData));
            QuaririaCallback sendCallback = internalCallback;
            LogUtils.d(CalibrationSender.class, "calibration()");
            BleDataSender dataSender =  ConnectionRegistry.getConnections().get(userID);
            Multiton receivers = BleReceiverMultiton.getInstance();
            // An empty id gives a null security context; otherwise the context comes from the
            // BleConnector that the receiver multiton holds for that id.
            BleSecurityContext securityContext =
                    TextUtils.isEmpty(userID)
                                    ? null
                                    : ((BleConnector)
                                                    receivers.get(userID))
                                            .getScanDevice();
                            // A write success only logs. The caller hears success from
                            // SendReceiveListener once a reply arrives, or an error from either
                            // listener.
                            dataSender.sendRequest(
                                    securityContext,
                                    request,
                                    new SendWriteListener(sendCallback),
                                    new SendReceiveListener(sendCallback));
        }else {
            QuaririaVehicleProperty vehicleProperty = VehicleConnectionPool.getInstance().get(userID).getVehicleProperty();
            boolean isPKI = vehicleProperty != null && vehicleProperty.getVehicleSecureKeyPolicy() == 2 ? true : false;
            // Repeats the policy test on a fresh property lookup; only a PKI property sends from
            // here.
            if (isPKI){
                BlePKISendSingleCalibrationRequest request = new BlePKISendSingleCalibrationRequest();
                request.setParam(userID, ByteTools.hexStringToBytes(calibrateData));
                QuaririaCallback sendCallback = internalCallback;
                LogUtils.d(CalibrationSender.class, "calibration()");
                BleDataSender dataSender =  ConnectionRegistry.getConnections().get(userID);
                Multiton receivers = BleReceiverMultiton.getInstance();
                BleSecurityContext securityContext =
                        TextUtils.isEmpty(userID)
                                ? null
                                : ((BleConnector)
                                receivers.get(userID))
                                        .getScanDevice();
                // The PKI listeners mirror the plain ones and report into the same
                // internalCallback.
                dataSender.sendRequest(
                        securityContext,
                        request,
                        new PkiWriteListener(sendCallback),
                        new PkiReceiveListener(sendCallback));
            }
        }
    }

    /**
     * Forwarder handed to every listener; it reads the callback field at the moment a result
     * arrives, not when the send starts.
     */
    public QuaririaCallback internalCallback =
            new QuaririaCallback() {
                @Override
                public final void onError(QuaririaException exception) {
                    if (callback != null) {
                        callback.onError(exception);
                    }
                }

                @Override
                public final void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            };

}
