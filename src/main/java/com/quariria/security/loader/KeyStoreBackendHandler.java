/*
 * Android Handler that reports backend readiness on its looper's thread. A message with what 1
 * calls the backend's install callback, with success if the backend is ready and with an error
 * otherwise; other messages are ignored.
 */
package com.quariria.security.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quariria.security.ta.exception.TaUnavailableException;

public final class KeyStoreBackendHandler extends Handler {
    public KeyStoreBackend backend;

    public KeyStoreBackendHandler(final KeyStoreBackend backend, Looper looper) {
        super(looper);
        this.backend = backend;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (backend.isReady()) {
                KeyStoreBackend.getCallback(backend).onSuccess();
            } else {
                KeyStoreBackend.getCallback(backend).onError(new TaUnavailableException((byte) 0));
            }
        }
    }
}
