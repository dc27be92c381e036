/*
 * Adapts a certificate-update QuaririaCallback to the two-argument ResultCallback: an error is
 * passed through unchanged, and success reports true. When the VIN's updated certificate marks a
 * shared key, success first resets its offline usage counter to the configured allowance and saves
 * it.
 */
package com.quariria.key.business.cert;

import com.quariria.key.business.vehicle.OfflineUsageCounter;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;

public final class CertUpdateCallback implements QuaririaCallback {

    public KeyValidator validator;
    public String vin;
    public ResultCallback callback;

    public CertUpdateCallback(KeyValidator validator, String vin, ResultCallback resultCallback) {

        this.validator = validator;
        this.vin = vin;
        this.callback = resultCallback;
    }

    @Override
    public void onError(QuaririaException error) {
        callback.onResult(false, error);
    }

    @Override
    public void onSuccess() {

        boolean isSharedKey = KeyValidator.isFriendKey(this.vin);

        LogUtils.d(CertUpdateCallback.this, "update local connect certs success:" + vin + ", isSharedKey:" + isSharedKey);
        if (isSharedKey) {
            OfflineUsageCounter.create(this.vin).setRemainingUses(SDKConfigManager.getOfflineUsageTime()).saveUsage();
        }

        // Success still hands over a freshly built exception, so the listener never receives null
        // here.
        callback.onResult(true, new QuaririaException());
    }

}
