/*
 * Sends one of two fixed three-byte command payloads to a vehicle over BLE and reports the outcome
 * through a QuaririaCallback. The vehicle property from VehicleConnectionPool picks the request
 * type: a PKI request when the secure key policy is 2, otherwise the plain inner request. Both
 * branches then make the same checks in the same order: a null callback throws, an init state
 * other than 0 reports 1010, a connect state of 0 sends the request, and any other connect state
 * reports 4006. The request is written through the BleDataSender from ConnectionRegistry, using
 * the scan device held by the BleConnector for the same vin in BleReceiverMultiton.
 */
package com.quariria.key.debug;

import android.text.TextUtils;

import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKIInnerCustomCiphertextResponse;
import com.quariria.key.ble.bean.send.BlePKIInnerCustomCiphertextRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.multiton.Multiton;
import com.quariria.key.tools.ByteTools;

public class CustomCiphertextBusiness {

    /**
     * Created eagerly when the class loads, and getInstance returns this same object.
     */
    public static CustomCiphertextBusiness instance = new CustomCiphertextBusiness();

    public static CustomCiphertextBusiness getInstance() {
        return instance;
    }

    /**
     *  Sends a fixed custom ciphertext command over BLE, using the PKI request
     *  when the vehicle's secure key policy is 2.
     *
     *  @param vin vehicle identifier
     *  @param isLock selects which of the two command payloads is sent
     *  @param callback receives the result; must not be null
     */
    public final void sendCustomCiphertext(String vin, boolean isLock, QuaririaCallback callback) {
        // The payloads differ only in their first byte, 0x03 when isLock is true and 0x04
        // otherwise.
        byte[] key;
        if (isLock) {
            key = new byte[]{0x03, 0x01, 0x00};
        } else {
            key = new byte[]{0x04, 0x01, 0x00};
        }
        boolean isPKI = false;
        // The vehicle property is read before the callback is checked, so this lookup runs even
        // when the call then throws.
        QuaririaVehicleProperty vehicleProperty = VehicleConnectionPool
                .getInstance().get(vin).getVehicleProperty();
        if (vehicleProperty != null) {
            // For example, a policy of 2 takes the PKI branch, while any other value, or a null
            // property, takes the plain branch.
            if (vehicleProperty.getVehicleSecureKeyPolicy() == 2) {
                isPKI = true;
            }
        }
        if (isPKI) {
            BlePKIInnerCustomCiphertextRequest request = new BlePKIInnerCustomCiphertextRequest(vin, key);
            // Throws rather than reporting an error, because there is no callback to report to.
            if (callback == null) {
                throw new IllegalArgumentException("You must set callback");
            } else if (InitBusiness.getInstance().getInitState() != 0) {
                // An init state of 0 counts as initialized; any other value ends the call here
                // without sending anything.
                callback.onError(new QuaririaException(1010));
            } else if (VehicleConnectionPool.getInstance().get(vin).getConnectState(vin)
                    == 0) {
                // Reached only when the vehicle's connect state is 0; any other state falls
                // through to error 4006.
                BleDataSender bleDataSender = ConnectionRegistry.getInstance().get(vin);
                Multiton bleReceiverMultiton = BleReceiverMultiton.getInstance();
                // An empty or null vin gives a null security context, which is passed to
                // sendRequest as it is.
                BleSecurityContext scanDeviceWithWrap = (TextUtils.isEmpty(vin) ? null
                        : ((BleConnector)bleReceiverMultiton.get(vin)).getScanDevice());
                // The write callback reports the transmission and the response callback reports
                // the vehicle's reply.
                bleDataSender.sendRequest(scanDeviceWithWrap, request, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtils.d(CustomCiphertextBusiness.class, "onWriteSuccess");
                    }

                    @Override
                    public void onWriteFailure(BleWriteError exception) {
                        LogUtils.d(CustomCiphertextBusiness.class, "onWriteFailure" + exception.toString());
                        // In this branch a write failure reports 3002 with no detail, while the
                        // plain branch also attaches the write error code.
                        callback.onError(new QuaririaException(3002));
                    }
                }, new BleResponseCallback<BlePKIInnerCustomCiphertextResponse>() {
                    @Override
                    public void onReceive(BlePKIInnerCustomCiphertextResponse response, BleWholeProtocol protocol) {
                        LogUtils.d(CustomCiphertextBusiness.class, "onReceive" + ByteTools.hexBytes2String(response.getData()));
                        // Only a response result of -13 counts as success; every other result is
                        // reported as error 1.
                        if (response.getResult() == -13) {
                            callback.onSuccess();
                        } else {
                            callback.onError(new QuaririaException(1));
                        }
                    }
                    @Override
                    public void onFail(BleErrorInfo error) {
                        LogUtils.d(CustomCiphertextBusiness.class, "onFail : " + error.toString());
                        // A failed response is also reported as error 1, so the caller cannot tell
                        // it apart from a result other than -13.
                        callback.onError(new QuaririaException(1));
                    }
                });
            } else {
                // key is not connected
                callback.onError(new QuaririaException(4006));
            }
        } else {
            // Uses fully qualified names because only the PKI request and response classes are
            // imported.
            com.quariria.key.ble.bean.send.BleInnerCustomCiphertextRequest request =
                    new com.quariria.key.ble.bean.send.BleInnerCustomCiphertextRequest(vin, key);
            if (callback == null) {
                throw new IllegalArgumentException("You must set callback");
            } else if (InitBusiness.getInstance().getInitState() != 0) {
                callback.onError(new QuaririaException(1010));
            } else if (VehicleConnectionPool.getInstance().get(vin)
                    .getConnectState(vin) == 0) {
                BleDataSender bleDataSender = ConnectionRegistry.getInstance().get(vin);
                Multiton bleReceiverMultiton = BleReceiverMultiton.getInstance();
                BleSecurityContext scanDeviceWithWrap = (TextUtils.isEmpty(vin) ? null
                        : ((BleConnector)bleReceiverMultiton.get(vin)).getScanDevice());
                bleDataSender.sendRequest(scanDeviceWithWrap, request,
                        new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                LogUtils.d("BleInnerCustomCiphertextBusiness", "onWriteSuccess");
                            }
                            @Override
                            public void onWriteFailure(BleWriteError exception) {
                                LogUtils.d("BleInnerCustomCiphertextBusiness",
                                        "onWriteFailure" + exception.toString());
                                // The write error code is passed along as a string next to 3002.
                                callback.onError(new QuaririaException(3002,
                                        String.valueOf(exception.getCode())));
                            }
                        },
                        new BleResponseCallback<com.quariria.key.ble.bean.recv.
                                BleInnerCustomCiphertextResponse>() {
                    @Override
                    public void onReceive(com.quariria.key.ble.bean.recv.
                            BleInnerCustomCiphertextResponse response, BleWholeProtocol protocol) {
                        LogUtils.d("BleInnerCustomCiphertextBusiness", "onReceive" +
                                ByteTools.hexBytes2String(response.getData()));
                        // The same -13 success rule applies as in the PKI branch.
                        if (response.getResult() == -13) {
                            callback.onSuccess();
                        } else {
                            callback.onError(new QuaririaException(1));
                        }
                    }

                    @Override
                    public void onFail(BleErrorInfo error) {
                        LogUtils.d("BleInnerCustomCiphertextBusiness", "onFail : " + error.toString());
                        // A response failure reports error 1 here as well.
                        callback.onError(new QuaririaException(1));
                    }
                });
            } else {
                // key is not connected
                callback.onError(new QuaririaException(4006));
            }
        }

    }

}
