/*
 * Resumes authentication after the certificate step: success calls startConnect again with the
 * handler's actuator and security context, and an error passes its code on in a new
 * QuaririaException. No attempt count is kept, so each further 86 answer starts another round.
 */
package com.quariria.key.auth;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;

public final class ConnectAuthCertCallback implements QuaririaCallback {
    public ConnectAuthResponseHandler handler;

    public ConnectAuthCertCallback(ConnectAuthResponseHandler connectAuthResponseHandler) {
        this.handler = connectAuthResponseHandler;
    }

    @Override
    public final void onError(QuaririaException quaririaException) {
        ConnectAuthActuator.getListener(this.handler.actuator).onAuthError(new QuaririaException(quaririaException.getErrorCode()));
    }

    @Override
    public final void onSuccess() {
        this.handler.actuator.startConnect(this.handler.securityContext);
    }
}
