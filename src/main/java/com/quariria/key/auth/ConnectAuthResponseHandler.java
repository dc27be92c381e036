/*
 * Interprets the vehicle's reply to the connect authentication request and chooses between
 * success, failure and a certificate retry, tracking results through reportAuthResult.
 */
package com.quariria.key.auth;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKIConnectAuthResponse;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.cert.fetch.ClearCertSender;

public final class ConnectAuthResponseHandler implements BleResponseCallback {
    public final ConnectAuthActuator actuator;
    public final BleSecurityContext securityContext;
    public String vin;

    public ConnectAuthResponseHandler(ConnectAuthActuator connectAuthActuator, String str, BleSecurityContext bleSecurityContext) {
        this.actuator = connectAuthActuator;
        this.vin = str;
        this.securityContext = bleSecurityContext;
    }

    @Override
    public final void onFail(BleErrorInfo bleErrorInfo) {
        LogUtils.e("ConnectAuthActuator", "writeAuth onFail:" + bleErrorInfo);
        // Every transport failure is tracked with state 0 and the BLE error code before it is
        // classified.
        ConnectAuthActuator.reportAuthResult(this.vin, 0, bleErrorInfo.getErrorCode());
        new AuthResultUtils();
        // Clock errors go to onAuthFailed(vin) when retry is off, or to a mapped code from
        // toAuthException when retry is on; for example, a value of 11 with retry on becomes 2011.
        // All other failures become 5002.
        if (AuthResultUtils.isRtcCalibrateError(bleErrorInfo)) {
            if (!ConnectAuthActuator.isRetryEnabled(this.actuator)) {
                ConnectAuthActuator.getListener(this.actuator).onAuthFailed(this.vin);
                return;
            }
            ConnectAuthActuator.ConnectAuthListener listener = ConnectAuthActuator.getListener(this.actuator);
            new AuthResultUtils();
            listener.onAuthError(AuthResultUtils.toAuthException(bleErrorInfo));
        } else {
            ConnectAuthActuator.getListener(this.actuator).onAuthError(new QuaririaException(5002));
        }
    }

    @Override
    public final void onReceive(Object obj, BleWholeProtocol bleWholeProtocol) {
        BlePKIConnectAuthResponse blePKIConnectAuthResponse = (BlePKIConnectAuthResponse) obj;
        // The 86 check runs before isSuccess, so that code leads only to the certificate step and
        // is neither tracked nor passed to the listener here.
        if (blePKIConnectAuthResponse.getErrCode() == 86) {
            // Vehicle certificate expired or missing: run the certificate step, then restart authentication
            LogUtils.d("ConnectAuthActuator", "车端:证书已过期或不存在: errorCode, " + blePKIConnectAuthResponse.getErrCode());
            new ClearCertSender().sendClearCert(this.vin, this.securityContext, new ConnectAuthCertCallback(this));
        } else if (blePKIConnectAuthResponse.isSuccess()) {
            ConnectAuthActuator.reportAuthResult(this.vin, 1, 0);
            // The VIN passed to the listener is read from the actuator's vehicle property, the
            // same source startConnect used for this.vin.
            ConnectAuthActuator.getListener(this.actuator).onAuthSuccess(ConnectAuthActuator.getVehicleProperty(this.actuator).getVin());
        } else {
            // A rejected response is tracked, and its auth result code is used directly as the
            // QuaririaException code.
            ConnectAuthActuator.reportAuthResult(this.vin, 0, blePKIConnectAuthResponse.getAuthResultCode());
            ConnectAuthActuator.getListener(this.actuator).onAuthError(new QuaririaException(blePKIConnectAuthResponse.getAuthResultCode()));
        }
    }
}
