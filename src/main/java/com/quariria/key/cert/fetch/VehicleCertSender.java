/*
 * Sends the certificate request for one VIN over its BLE connection, the same way ClearCertSender
 * does. A session key that KeyTaHelper returns for type 6 becomes the request data, or an empty
 * array if that key request fails. CertWriteCallback reports write failure, and
 * CertResponseListener handles the reply, which may upload data to the server before the caller's
 * callback completes.
 */
package com.quariria.key.cert.fetch;

import com.quariria.key.ble.bean.send.BlePKISendCertRequest;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.result.Result;

public class VehicleCertSender {

    public static final String TAG = "O0000OOo";

    public static String getTag() {
        return TAG;
    }

    public final void sendVehicleCert(String vin, BleSecurityContext securityContext, QuaririaCallback callback) {
        BlePKISendCertRequest blePKISendCertRequest = new BlePKISendCertRequest();
        blePKISendCertRequest.setVin(vin);
        Result<byte[]> sessionKeyResult = KeyTaHelper.getInstance().requestSessionKeyWithType(vin, 6);
        byte[] skey = sessionKeyResult.isSuccess() ? sessionKeyResult.getData() : new byte[0];
        blePKISendCertRequest.setData(skey);
        BleDataSender bleDataSender = ConnectionRegistry.getConnections().get(vin);
        bleDataSender.sendRequest(securityContext, blePKISendCertRequest, new CertWriteCallback(callback),
                new CertResponseListener(callback));
    }

}
