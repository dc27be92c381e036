/*
 * Builds a clear-certificate request for one VIN and sends it over that VIN's BLE connection. The
 * request data is a session key that KeyTaHelper returns for type 6. ClearCertWriteCallback
 * watches the write and ClearCertResponseListener handles the reply. Both wrap the same caller
 * callback, so either one may end the operation.
 */
package com.quariria.key.cert.fetch;

import com.quariria.key.ble.bean.send.BlePKISendClearCertRequest;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.result.Result;

public class ClearCertSender {

    /**
     * Log tag shared with both callbacks through getTag.
     */
    public static final String TAG = "O0000Oo0";

    public static String getTag() {
        return TAG;
    }


    public final void sendClearCert(String vin, BleSecurityContext securityContext, QuaririaCallback callback) {
        BlePKISendClearCertRequest request = new BlePKISendClearCertRequest();
        request.setVin(vin);
        Result<byte[]> sessionKeyResult = KeyTaHelper.getInstance().requestSessionKeyWithType(vin, 6);
        // If the key request fails, the request is still sent, carrying an empty byte array in
        // place of the key.
        byte[] skey = sessionKeyResult.isSuccess() ? sessionKeyResult.getData() : new byte[0];
        request.setData(skey);
        // The registry makes a new sender for a VIN that has none yet, so this is never null.
        BleDataSender bleDataSender = ConnectionRegistry.getConnections().get(vin);
        bleDataSender.sendRequest(securityContext, request, new ClearCertWriteCallback(callback), new ClearCertResponseListener(callback));
    }

}
