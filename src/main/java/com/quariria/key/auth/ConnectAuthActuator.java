/*
 * Runs BLE identity authentication for a vehicle connection. startConnect sends a connect
 * authentication request for the configured VIN and hands the reply to ConnectAuthResponseHandler,
 * which reports each outcome to analytics and to the listener. On a certificate error the handler
 * runs a certificate step whose callback, ConnectAuthCertCallback, calls startConnect again. The
 * static accessors give these helper classes the listener, retry flag and vehicle property.
 * configure and setListener must run before startConnect, since both fields are used without null
 * checks.
 */
package com.quariria.key.auth;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.bean.send.BlePKIConnectAuthRequest;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.tools.ByteTools;

public final class ConnectAuthActuator {
    public ConnectAuthListener listener;
    public boolean retryEnabled = false;
    public QuaririaVehicleProperty vehicleProperty;

    /**
     * Outcomes: onAuthSuccess receives the VIN, onAuthFailed receives the VIN for a clock error
     * when retry is off, and onAuthError receives a code for everything else.
     */
    public interface ConnectAuthListener {
        void onAuthFailed(String str);

        void onAuthSuccess(String str);

        void onAuthError(QuaririaException quaririaException);
    }

    public static QuaririaVehicleProperty getVehicleProperty(ConnectAuthActuator connectAuthActuator) {
        return connectAuthActuator.vehicleProperty;
    }

    public static ConnectAuthListener getListener(ConnectAuthActuator connectAuthActuator) {
        return connectAuthActuator.listener;
    }

    public static boolean isRetryEnabled(ConnectAuthActuator connectAuthActuator) {
        return connectAuthActuator.retryEnabled;
    }

    /**
     * Tracks event 001014008 with the VIN, a state, the error code and the analytics manager's
     * current time. The handler passes state 1 with error 0 on success and state 0 with the
     * failure code otherwise.
     */
    public static void reportAuthResult(String str, int i, int i2) {
        AnalyticsManager.getInstance().track("001014008", new AnalyticsValue().put("vehicle_id", str).put("state", Integer.valueOf(i)).put("error_code", Integer.valueOf(i2)).put("time", Long.valueOf(AnalyticsManager.getInstance().getCurrentTime())).put("msg", "Auth失败"));
    }

    public final ConnectAuthActuator setListener(ConnectAuthListener connectAuthListener) {
        this.listener = connectAuthListener;
        return this;
    }

    /**
     * When the retry flag is true, a clock error is passed to the listener as a mapped
     * QuaririaException instead of onAuthFailed.
     */
    public final ConnectAuthActuator configure(QuaririaVehicleProperty quaririaVehicleProperty, boolean z) {
        this.vehicleProperty = quaririaVehicleProperty;
        this.retryEnabled = z;
        return this;
    }

    public final void startConnect(BleSecurityContext bleSecurityContext) {
        LogUtils.i("ConnectAuthActuator", "---------开始连接-身份认证-------");
        String vin = this.vehicleProperty.getVin();
        BlePKIConnectAuthRequest blePKIConnectAuthRequest = new BlePKIConnectAuthRequest(vin);
        // A request that fails its own validity check is never sent, and the listener gets code
        // 2017 at once.
        if (!blePKIConnectAuthRequest.isValidRequest()) {
            this.listener.onAuthError(new QuaririaException(2017));
        } else {
            // Write failures report 3002 and are not tracked in analytics, unlike the response
            // failures the handler sees.
            ConnectionRegistry.getInstance().get(vin).sendRequest(bleSecurityContext, blePKIConnectAuthRequest, new BleWriteCallback() {
                @Override
                public final void onWriteSuccess(int i, int i2, byte[] bArr) {
                    LogUtils.d("ConnectAuthActuator", "writerAuth onWriteSuccess() current:" + i + ",total:" + i2 + ",justWrite:" + ByteTools.hexBytes2String(bArr));
                }

                @Override
                public final void onWriteFailure(BleWriteError bleWriteError) {
                    LogUtils.d("ConnectAuthActuator", "writerAuth onWriteFailure() exception:" + bleWriteError);
                    ConnectAuthActuator.getListener(ConnectAuthActuator.this).onAuthError(new QuaririaException(3002));
                }
            }, new ConnectAuthResponseHandler(this, vin, bleSecurityContext));
        }
    }
}
