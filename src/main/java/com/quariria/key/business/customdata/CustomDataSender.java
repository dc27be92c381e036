/*
 * Sends an application-defined payload to a vehicle over BLE and reports the outcome to a
 * VehicleCustomDataListener. sendCustomData stores the request and listener in fields, rejects
 * invalid input, then picks one of three request types: plaintext, ciphertext, or PKI ciphertext
 * when the pooled vehicle property has key policy 2. The request goes to the vehicle's registered
 * connection, with writeCallback for transport errors and the matching response callback for the
 * reply. Every callback reads the stored fields when it fires, so an instance carries one send at
 * a time, and a second call changes what a pending reply reports.
 */
package com.quariria.key.business.customdata;

import android.text.TextUtils;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleCustomCiphertextResponse;
import com.quariria.key.ble.bean.recv.BleCustomPlaintextResponse;
import com.quariria.key.ble.bean.recv.BlePKICustomCiphertextResponse;
import com.quariria.key.ble.bean.send.BleCustomCiphertextRequest;
import com.quariria.key.ble.bean.send.BleCustomPlaintextRequest;
import com.quariria.key.ble.bean.send.BlePKICustomCiphertextRequest;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.business.bean.QuaririaVehicleCustomData;
import com.quariria.key.business.bean.QuaririaVehicleCustomDataResponse;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.listener.VehicleCustomDataListener;

/**
 * 自定义业务数据发送
 */
public final class CustomDataSender {

    public QuaririaVehicleCustomData customData;

    public VehicleCustomDataListener listener;

    /**
     * 密文响应回调
     */
    public BleResponseCallback<BleCustomCiphertextResponse> ciphertextCallback = new BleResponseCallback<BleCustomCiphertextResponse>() {

        @Override
        public void onFail(BleErrorInfo bleErrorInfo) {
            LogUtils.i("CustomDataSender", "writeCustomData onFail "+bleErrorInfo.toString());
            getListener(CustomDataSender.this).onFailure(buildResponse(CustomDataSender.this), new QuaririaException(bleErrorInfo));
        }

        @Override
        public void onReceive(BleCustomCiphertextResponse bleResponse, BleWholeProtocol bleWholeProtocol) {
            // buildResponse here creates a separate object used only for the log line; the
            // listener receives a fresh one.
            LogUtils.i("CustomDataSender", "writeCustomData onReceive "+bleResponse.toString()+" , bean: "+buildResponse(CustomDataSender.this));
            getListener(CustomDataSender.this).onSuccess(buildResponse(CustomDataSender.this).setResponseData(bleResponse.getData()));
        }
    };

    /**
     * Same handling as ciphertextCallback, used for replies to the PKI request type.
     */
    public BleResponseCallback<BlePKICustomCiphertextResponse> pkiCiphertextCallback = new BleResponseCallback<BlePKICustomCiphertextResponse>() {

        @Override
        public void onFail(BleErrorInfo bleErrorInfo) {
            LogUtils.i("CustomDataSender", "writeCustomData onFail "+bleErrorInfo.toString());
            getListener(CustomDataSender.this).onFailure(buildResponse(CustomDataSender.this), new QuaririaException(bleErrorInfo));
        }

        @Override
        public void onReceive(BlePKICustomCiphertextResponse bleResponse, BleWholeProtocol bleWholeProtocol) {
            LogUtils.i("CustomDataSender", "writeCustomData onReceive "+bleResponse.toString()+" , bean: "+buildResponse(CustomDataSender.this));
            getListener(CustomDataSender.this).onSuccess(buildResponse(CustomDataSender.this).setResponseData(bleResponse.getData()));
        }
    };

    /**
     * Same handling again, for plaintext replies.
     */
    public BleResponseCallback<BleCustomPlaintextResponse> plaintextCallback = new BleResponseCallback<BleCustomPlaintextResponse>() {

        @Override
        public void onFail(BleErrorInfo bleErrorInfo) {
            LogUtils.i("CustomDataSender", "writeCustomData onFail "+bleErrorInfo.toString());
            getListener(CustomDataSender.this).onFailure(buildResponse(CustomDataSender.this), new QuaririaException(bleErrorInfo));
        }

        @Override
        public void onReceive(BleCustomPlaintextResponse response, BleWholeProtocol bleWholeProtocol) {
            LogUtils.i("CustomDataSender", "writeCustomData onReceive "+response.toString()+" , bean: "+buildResponse(CustomDataSender.this));
            getListener(CustomDataSender.this).onSuccess(buildResponse(CustomDataSender.this).setResponseData(response.getData()));
        }
    };

    public static VehicleCustomDataListener getListener(CustomDataSender sender) {
        VehicleCustomDataListener listener = sender.listener;
        // Falls back to a new VehicleCustomDataListener when the field is null, so the callbacks
        // always have an object to call.
        return listener == null ? new VehicleCustomDataListener() : listener;
    }

    public static QuaririaVehicleCustomDataResponse buildResponse(CustomDataSender sender) {
        // Rebuilt on every call from the stored customData, so each callback reports the request
        // from the latest sendCustomData.
        return new QuaririaVehicleCustomDataResponse().init(sender.customData);
    }

    /**
     * 发送自定义业务数据
     *
     * @param data      自定义业务数据
     * @param listener  自定义业务回调
     */
    public final void sendCustomData(QuaririaVehicleCustomData data, VehicleCustomDataListener listener) {
        // The fields are assigned before validation, so even a rejected call replaces the request
        // and listener that callbacks still pending from an earlier send will see.
        this.customData = data;
        this.listener = listener;
        String vin = data.getVin();
        if (listener == null) {
            throw new IllegalArgumentException("You must set listener");
        }
        // Invalid input is reported through the listener with code 3000, and nothing is sent.
        if (customData == null || customData.isInvalid()) {
            getListener(this).onFailure(new QuaririaVehicleCustomDataResponse().init(customData), new QuaririaException(3000));
            return;
        }
        /**
         * 为加密数据
         */
        if (data.isCipher()) {
            // The vehicle property comes from VehicleConnectionPool by VIN; a null property or any
            // policy other than 2 selects the non-PKI ciphertext request.
            QuaririaVehicleProperty quaririaVehicleProperty = VehicleConnectionPool.getInstance().get(vin).getVehicleProperty();
            //密钥策略
            boolean pkiEnable = quaririaVehicleProperty != null && quaririaVehicleProperty.getVehicleSecureKeyPolicy() == 2;
            if(pkiEnable){
                //密钥策略为PKI
                BlePKICustomCiphertextRequest ciphertextRequest = new BlePKICustomCiphertextRequest(data.getVin(), data.getCustomData());
                // The scanned device for this VIN is passed along, or null when the VIN is empty.
                ConnectionRegistry.getInstance().get(vin).sendRequest(TextUtils.isEmpty(vin) ? null : BleReceiverMultiton.getInstance().get(vin).getScanDevice(), ciphertextRequest, writeCallback, pkiCiphertextCallback);
            }else {
                BleCustomCiphertextRequest ciphertextRequest = new BleCustomCiphertextRequest(data.getVin(), data.getCustomData());
                ConnectionRegistry.getInstance().get(vin).sendRequest(TextUtils.isEmpty(vin) ? null : BleReceiverMultiton.getInstance().get(vin).getScanDevice(), ciphertextRequest, writeCallback, ciphertextCallback);
            }
        } else {
            // Plaintext requests carry only the payload, not the VIN.
            BleCustomPlaintextRequest plaintextRequest = new BleCustomPlaintextRequest(data.getCustomData());
            ConnectionRegistry.getInstance().get(vin).sendRequest(TextUtils.isEmpty(vin) ? null : BleReceiverMultiton.getInstance().get(vin).getScanDevice(), plaintextRequest, writeCallback, plaintextCallback);
        }
    }

    /**
     * 发送状态回调
     */
    public BleWriteCallback writeCallback = new BleWriteCallback() {

        // Field initializers run at construction, so writeCallback is already set when
        // sendCustomData uses it even though it is declared later. A successful write is only
        // logged; the listener hears of success only from a response callback.
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            LogUtils.i("CustomDataSender", "writeCustomData onWriteSuccess");

        }

        @Override
        public void onWriteFailure(BleWriteError exception) {
            LogUtils.i("CustomDataSender", "writeCustomData onWriteFailure "+exception.toString());
            // A failed write is reported as code 3002 whatever the BLE error was; the error
            // details are only logged.
            getListener(CustomDataSender.this).onFailure(buildResponse(CustomDataSender.this), new QuaririaException(3002));

        }
    };
}
