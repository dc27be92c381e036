/*
 * Bridges the certificate download back into the activation chain: success moves on to sending the
 * vehicle certificate, and failure ends activation through onActivateError.
 */
package com.quariria.key.auth;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

public final class ActivateCertCallback implements QuaririaCallback {
    public ActivateAuthActuator actuator;
    /**
     * Despite its name, this holds the BLE security context, which is passed unchanged to
     * sendCertToVehicle.
     */
    public BleSecurityContext listener;

    public ActivateCertCallback(ActivateAuthActuator activateAuthActuator, BleSecurityContext bleSecurityContext) {
        this.actuator = activateAuthActuator;
        this.listener = bleSecurityContext;
    }

    @Override
    public final void onSuccess() {
        LogUtils.d("ActivateAuthActuator", "发送证书到板子端......");
        ActivateAuthActuator.sendCertToVehicle(this.actuator, this.listener);
    }

    @Override
    public final void onError(QuaririaException quaririaException) {
        // Only the error code is carried over, into a fresh QuaririaException.
        ActivateAuthActuator.getListener(this.actuator).onActivateError(new QuaririaException(quaririaException.errorCode));
    }
}
