/*
 * Ends the activation chain after the vehicle certificate is sent. Success calls onCertSent, and
 * any error is logged and replaced by code 1026, so the incoming error code never reaches the
 * listener.
 */
package com.quariria.key.auth;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

public final class CertSentCallback implements QuaririaCallback {
    public ActivateAuthActuator actuator;

    public CertSentCallback(ActivateAuthActuator activateAuthActuator) {
        this.actuator = activateAuthActuator;
    }

    @Override
    public final void onSuccess() {
        LogUtils.d("ActivateAuthActuator", "发送车端证书成功!");
        ActivateAuthActuator.ActivateAuthListener listener = ActivateAuthActuator.getListener(this.actuator);
        ActivateAuthActuator.getVehicleProperty(this.actuator).getVin();
        listener.onCertSent();
    }

    @Override
    public final void onError(QuaririaException quaririaException) {
        LogUtils.d("ActivateAuthActuator", quaririaException.toString());
        ActivateAuthActuator.getListener(this.actuator).onActivateError(new QuaririaException(1026));
    }
}
