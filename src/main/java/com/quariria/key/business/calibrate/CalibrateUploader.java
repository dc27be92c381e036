/*
 * Sends a hex-encoded calibration payload to a vehicle over BLE and reports the outcome both to
 * analytics and to the caller's callback. uploadCalibrateData builds one of two request types,
 * chosen by the vehicle's secure key policy. It fills either one with the same vehicle, phone,
 * user and device fields, then hands it to the sender registered for the VIN, together with a
 * write callback and a response callback. Success is reported only when a response arrives, while
 * a write failure or a response failure ends the call with an error. Every outcome also goes
 * through reportCalibrateResult.
 */
package com.quariria.key.business.calibrate;

import android.os.Build;
import android.text.TextUtils;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKISendMultiCalibrationResponse;
import com.quariria.key.ble.bean.recv.BleSendMultiCalibrationResponse;
import com.quariria.key.ble.bean.send.BlePKISendMultiCalibrationRequest;
import com.quariria.key.ble.bean.send.BleSendMultiCalibrationRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.calibrate.multi.MultiCalibrateHelper;
import com.quariria.key.business.cert.DigitalKeyManager;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.multiton.Multiton;
import com.quariria.key.tools.ByteTools;

public final class CalibrateUploader {
    /**
     * Caller's callback for the latest upload. The anonymous callbacks read this field when they
     * fire, not when they are created, so a later upload call replaces the target for any
     * responses still pending.
     */
    public QuaririaCallback callback;

    /**
     * Sends one analytics event with the VIN, an outcome flag (1 on success, 0 on failure in this
     * class), an error code (0 on success) and the current time taken from the analytics manager.
     */
    public static void reportCalibrateResult(String vin, int state,
                                             int errorCode) {
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        AnalyticsValue value = new AnalyticsValue();
        analytics.reportEvent("001998001", value.put("vehicle_id", vin).put("state",
                state).put("error_code", errorCode).put("time",
                AnalyticsManager.getInstance().getCurrentTime()));
    }

    /**
     * Asynchronous: the method returns once the request is queued, and the callback is invoked
     * later from one of the BLE callbacks. calibrateData must be a hex string because it is
     * converted to bytes for the request; the plain branch also caches the same string on success.
     */
    public final void uploadCalibrateData(final String calibrateData,
                                          QuaririaVehicleProperty property,
                                          final String token, QuaririaCallback callback) {
        this.callback = callback;
        final String vin = property.getVin();
        LogUtils.i(MultiCalibrateHelper.class,
                "MultiCalibrateHelper : ----------prepareMultiCalibration");
        // Master keys are sent as user type 1 and any other key as 2; the user permission byte is
        // always 0.
        byte userType;
        if (DigitalKeyManager.isMasterKey(property)) {
            userType = 1;
        } else {
            userType = 2;
        }
        String phone = AccountCache.getInstance().refresh(InitBusiness.getAppContext()).getPhoneNumber();
        // Keeps only the last 11 characters of the cached phone number, so a prefixed number is
        // trimmed: a 14-character value keeps its characters at indexes 3 to 13.
        phone = phone.substring(phone.length() - 11);
        // Policy value 2 selects the PKI request and response types; any other value takes the
        // plain branch.
        boolean isPKI = property != null && property.getVehicleSecureKeyPolicy() == 2;
        if (!isPKI) {
            BleSendMultiCalibrationRequest request = new BleSendMultiCalibrationRequest();
            request.setVin(vin);
            request.setPhone(phone);
            request.setUserType((byte) userType);
            request.setUserPermission((byte) 0);
            request.setBrand(Build.BRAND);
            request.setModel(Build.MODEL);
            request.setCalibrateParam(ByteTools.hexStringToBytes(calibrateData));
            request.setToken(token);
            LogUtils.d(MultiCalibrateHelper.class,
                    "uploadMultipleCalibration()");
            // The sender is looked up by VIN in the connection registry, so a connection for this
            // vehicle has to be registered before the upload.
            BleDataSender sender = ConnectionRegistry
                    .getConnections().get(vin);
            Multiton receivers = BleReceiverMultiton.getInstance();
            BleResponseCallback responseCallback = new BleResponseCallback() {
                @Override
                public void onFail(BleErrorInfo error) {
                    LogUtils.e(MultiCalibrateHelper.class,
                            "uploadMultipleCalibration onFail(), exception:" + error);
                    CalibrateUploader.reportCalibrateResult(vin, 0, error.getErrorCode());
                    if (CalibrateUploader.this.callback != null) {
                        CalibrateUploader.this.callback.onError(new QuaririaException(error));
                    }
                }

                @Override
                public void onReceive(Object data, BleWholeProtocol protocol) {
                    StringBuilder builder = new StringBuilder();
                    LogUtils.d(MultiCalibrateHelper.class, builder.append("uploadMultipleCalibration onReceive() data.getResult()").append(((BleSendMultiCalibrationResponse) data).getResult()).toString());
                    // Only the plain branch records the uploaded hex string as this VIN's last
                    // written calibration data and persists it, before success is reported.
                    BleCalibrateCache.getInstance().init(InitBusiness.getAppContext()).setLastWriteData(vin, calibrateData).onSave(InitBusiness.getAppContext());
                    CalibrateUploader.reportCalibrateResult(vin, 1, 0);
                    if (CalibrateUploader.this.callback != null) {
                        CalibrateUploader.this.callback.onSuccess();
                    }
                }
            };
            BleWriteCallback writeCallback = new BleWriteCallback() {
                @Override
                public void onWriteFailure(BleWriteError error) {
                    LogUtils.e(MultiCalibrateHelper.class,
                            "uploadMultipleCalibration onWriteFailure() exception:" + error);
                    // A null write error is reported to analytics as -1. The error is disposed
                    // only after its code has been read, and the caller always receives the fixed
                    // code 3002 rather than the BLE code.
                    int errorCode;
                    if (error == null) {
                        errorCode = -1;
                    } else {
                        errorCode = error.getErrorCode();
                    }

                    if (error != null) {
                        error.dispose();
                    }

                    reportCalibrateResult(vin, 0, errorCode);
                    if (CalibrateUploader.this.callback != null) {
                        CalibrateUploader.this.callback.onError(new QuaririaException(3002));
                    }
                }

                @Override
                public void onWriteSuccess(int status, int length, byte[] value) {
                    // Write success is only logged; the upload is finished by the response
                    // callback.
                    LogUtils.d(MultiCalibrateHelper.class, "uploadMultipleCalibration onWriteSuccess");
                }
            };
            BleSecurityContext device;
            // With an empty VIN no scanned device is passed; otherwise the BleConnector held in
            // the receiver multiton for that VIN supplies it.
            if (!TextUtils.isEmpty(vin)) {
                device = ((BleConnector) receivers.get(vin)).getScanDevice();
            } else {
                device = null;
            }

            // Hands the request to the connection's sender: writeCallback reports the outcome of
            // the write, and responseCallback reports the vehicle's reply.
            sender.sendRequest(device, request, writeCallback, responseCallback);
        } else {
            // PKI branch: the request carries the same fields as the plain one, but its success
            // path does not cache the calibration data.
            BlePKISendMultiCalibrationRequest request = new BlePKISendMultiCalibrationRequest();
            request.setVin(vin);
            request.setPhone(phone);
            request.setUserType((byte) userType);
            request.setUserPermission((byte) 0);
            request.setBrand(Build.BRAND);
            request.setModel(Build.MODEL);
            request.setCalibrateParam(ByteTools.hexStringToBytes(calibrateData));
            request.setToken(token);
            LogUtils.d(MultiCalibrateHelper.class,
                    "uploadMultipleCalibration()");
            BleDataSender sender = ConnectionRegistry
                    .getConnections().get(vin);
            Multiton receivers = BleReceiverMultiton.getInstance();
            BleResponseCallback responseCallback = new BleResponseCallback() {
                @Override
                public void onFail(BleErrorInfo error) {
                    LogUtils.e(MultiCalibrateHelper.class,
                            "uploadPKIMultipleCalibration onFail(), exception:" + error);
                    CalibrateUploader.reportCalibrateResult(vin, 0, error.getErrorCode());
                    if (CalibrateUploader.this.callback != null) {
                        CalibrateUploader.this.callback.onError(new QuaririaException(error));
                    }
                }

                @Override
                public void onReceive(Object data, BleWholeProtocol protocol) {
                    StringBuilder builder = new StringBuilder();
                    LogUtils.d(MultiCalibrateHelper.class, builder.append("uploadPKIMultipleCalibration onReceive() data.getResult()").append(((BlePKISendMultiCalibrationResponse) data).getResult()).toString());
                    CalibrateUploader.reportCalibrateResult(vin, 1, 0);
                    if (CalibrateUploader.this.callback != null) {
                        CalibrateUploader.this.callback.onSuccess();
                    }
                }
            };
            BleWriteCallback writeCallback = new BleWriteCallback() {
                @Override
                public void onWriteFailure(BleWriteError error) {
                    LogUtils.e(MultiCalibrateHelper.class,
                            "uploadPKIMultipleCalibration onWriteFailure() exception:" + error);
                    // Reports the write error's code to analytics and the fixed code 3002 to the
                    // caller; this branch does not dispose the error.
                    CalibrateUploader.reportCalibrateResult(vin, 0, error.getErrorCode());
                    if (CalibrateUploader.this.callback != null) {
                        CalibrateUploader.this.callback.onError(new QuaririaException(3002));
                    }
                }

                @Override
                public void onWriteSuccess(int status, int length, byte[] value) {
                    LogUtils.d(MultiCalibrateHelper.class, "uploadPKIMultipleCalibration onWriteSuccess");
                }
            };
            BleSecurityContext device;
            if (!TextUtils.isEmpty(vin)) {
                device = ((BleConnector) receivers.get(vin)).getScanDevice();
            } else {
                device = null;
            }

            sender.sendRequest(device, request, writeCallback, responseCallback);
        }
    }
}
