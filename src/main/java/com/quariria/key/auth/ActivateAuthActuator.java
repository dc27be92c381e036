/*
 * Runs the activation sequence with a vehicle over BLE as a chain of asynchronous callbacks. The
 * chain sends an activation authentication request, then an activation issue request, then
 * downloads vehicle and device certificates, then sends the vehicle certificate back. Each stage's
 * callback starts the next stage with the same BleSecurityContext. The static accessors let the
 * separate callback classes reach this actuator's listener, retry flag and vehicle property.
 * Failures end the chain with onActivateError, or with onVinAuthFailed for a clock error when
 * retry is off, and a full run ends with onCertSent.
 */
package com.quariria.key.auth;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKIActivateAuthResponse;
import com.quariria.key.ble.bean.send.BlePKIActivateAuthRequest;
import com.quariria.key.ble.bean.send.BlePKIActivateIssueRequest;
import com.quariria.key.ble.bean.send.BlePKISendCertRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.cert.fetch.VehicleCertSender;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.ByteTools;

public final class ActivateAuthActuator {
    /**
     * Receives every outcome of the chain and is dereferenced in the callbacks without a null
     * check, so it must be set before startActivate.
     */
    public ActivateAuthListener listener;
    /**
     * Read only when the authentication step fails with a clock-type error: true reports a mapped
     * code through onActivateError, and false calls onVinAuthFailed instead.
     */
    public boolean retryEnabled = false;
    public QuaririaVehicleProperty vehicleProperty;

    public interface ActivateAuthListener {
        void onCertSent();

        void onActivateError(QuaririaException quaririaException);

        void onVinAuthFailed(String str);
    }

    public static boolean isRetryEnabled(ActivateAuthActuator activateAuthActuator) {
        return activateAuthActuator.retryEnabled;
    }

    public static ActivateAuthListener getListener(ActivateAuthActuator activateAuthActuator) {
        return activateAuthActuator.listener;
    }

    public static QuaririaVehicleProperty getVehicleProperty(ActivateAuthActuator activateAuthActuator) {
        return activateAuthActuator.vehicleProperty;
    }

    /**
     * Second stage, reached only after a successful authentication response. Write failures go to
     * ActivateWriteCallback (code 3002), and the response goes to ActivateIssueHandler, which
     * carries the VIN and context on to the download stage.
     */
    public static void requestActivateIssue(ActivateAuthActuator activateAuthActuator, BleSecurityContext bleSecurityContext) {
        BlePKIActivateIssueRequest blePKIActivateIssueRequest = new BlePKIActivateIssueRequest();
        String vin = activateAuthActuator.vehicleProperty.getVin();
        blePKIActivateIssueRequest.setVin(vin);
        ConnectionRegistry.getInstance().get(vin).sendRequest(bleSecurityContext, blePKIActivateIssueRequest, new ActivateWriteCallback(activateAuthActuator), new ActivateIssueHandler(activateAuthActuator, vin, bleSecurityContext));
    }

    /**
     * Final stage, called from ActivateCertCallback once the certificates are downloaded;
     * completion is reported through CertSentCallback.
     */
    public static void sendCertToVehicle(ActivateAuthActuator activateAuthActuator, BleSecurityContext bleSecurityContext) {
        BlePKISendCertRequest blePKISendCertRequest = new BlePKISendCertRequest();
        String vin = activateAuthActuator.vehicleProperty.getVin();
        blePKISendCertRequest.setVin(vin);
        Result requestSessionKeyWithType = KeyTaHelper.getInstance().requestSessionKeyWithType(vin, 6);
        blePKISendCertRequest.setData(requestSessionKeyWithType.isSuccess() ? (byte[]) requestSessionKeyWithType.getData() : new byte[0]);
        new VehicleCertSender().sendVehicleCert(vin, bleSecurityContext, new CertSentCallback(activateAuthActuator));
    }

    public final ActivateAuthActuator setListener(ActivateAuthListener activateAuthListener) {
        this.listener = activateAuthListener;
        return this;
    }

    /**
     * The boolean becomes retryEnabled and only changes how a clock error from the authentication
     * step is reported.
     */
    public final ActivateAuthActuator configure(QuaririaVehicleProperty quaririaVehicleProperty, boolean z) {
        this.vehicleProperty = quaririaVehicleProperty;
        this.retryEnabled = z;
        return this;
    }

    /**
     * Entry point. It needs vehicleProperty from configure and a listener from setListener, and
     * the VIN must already have an entry in ConnectionRegistry because the result of get(vin) is
     * used directly.
     */
    public final void startActivate(BleSecurityContext bleSecurityContext) {
        LogUtils.i("ActivateAuthActuator", "---------开始激活-身份认证-------");
        final String vin = this.vehicleProperty.getVin();
        BlePKIActivateAuthRequest blePKIActivateAuthRequest = new BlePKIActivateAuthRequest();
        blePKIActivateAuthRequest.setVin(vin);
        // Write progress is only logged; a failed write ends activation with code 3002, the same
        // as ActivateWriteCallback.
        ConnectionRegistry.getInstance().get(vin).sendRequest(bleSecurityContext, blePKIActivateAuthRequest, new BleWriteCallback() {
            @Override
            public final void onWriteSuccess(int i, int i2, byte[] bArr) {
                LogUtils.d("ActivateAuthActuator", "writerAuth onWriteSuccess() current:" + i + ",total:" + i2 + ",justWrite:" + ByteTools.hexBytes2String(bArr));
            }

            @Override
            public final void onWriteFailure(BleWriteError bleWriteError) {
                LogUtils.d("ActivateAuthActuator", "writerAuth onWriteFailure() exception:" + bleWriteError);
                ActivateAuthActuator.getListener(ActivateAuthActuator.this).onActivateError(new QuaririaException(3002));
            }
        }, new BleResponseCallback() {
            @Override
            public final void onReceive(Object obj, BleWholeProtocol bleWholeProtocol) {
                BlePKIActivateAuthResponse blePKIActivateAuthResponse = (BlePKIActivateAuthResponse) obj;
                // A successful response moves straight to the issue request with the same security
                // context; any other response ends the chain and uses the vehicle's auth result
                // code as the error code.
                if (blePKIActivateAuthResponse.isSuccess()) {
                    LogUtils.d("ActivateAuthActuator", "激活认证成功");
                    ActivateAuthActuator.requestActivateIssue(ActivateAuthActuator.this, bleSecurityContext);
                    return;
                }
                ActivateAuthActuator.getListener(ActivateAuthActuator.this).onActivateError(new QuaririaException(blePKIActivateAuthResponse.getAuthResultCode()));
            }

            @Override
            public final void onFail(BleErrorInfo bleErrorInfo) {
                LogUtils.e("ActivateAuthActuator", "writeAuth onFail:" + bleErrorInfo);
                new AuthResultUtils();
                // Example: an error value of 96 with retry on becomes code 2012 through
                // toAuthException, while with retry off the listener gets onVinAuthFailed(vin).
                // Every failure that is not a clock error becomes 1026.
                if (AuthResultUtils.isRtcCalibrateError(bleErrorInfo)) {
                    if (!ActivateAuthActuator.isRetryEnabled(ActivateAuthActuator.this)) {
                        ActivateAuthActuator.getListener(ActivateAuthActuator.this).onVinAuthFailed(vin);
                        return;
                    }
                    ActivateAuthListener listener = ActivateAuthActuator.getListener(ActivateAuthActuator.this);
                    new AuthResultUtils();
                    listener.onActivateError(AuthResultUtils.toAuthException(bleErrorInfo));
                    return;
                }
                ActivateAuthActuator.getListener(ActivateAuthActuator.this).onActivateError(new QuaririaException(1026));
            }
        });
    }
}
