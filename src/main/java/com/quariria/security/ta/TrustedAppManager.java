package com.quariria.security.ta;

import android.content.Context;
import android.util.Log;

import com.quariria.security.TaInfo;
import com.quariria.security.ta.callback.InstallCallback;
import com.quariria.security.ta.exception.TaException;
import com.quariria.security.ta.exception.TaUnavailableException;
import com.quariria.security.loader.KeyStoreBackend;

public class TrustedAppManager {
    public Backend backend;

    /**
     * create a TrustedAppManger instance.
     *
     * @return a TrustedAppManger instance
     */
    @SuppressWarnings("WeakerAccess")
    public static synchronized TrustedAppManager create() {
        return new TrustedAppManager();
    }

    /**
     * check the installing status of ta.
     *
     * @return true installed
     */
    public final boolean isInstalled(Context context) {
        // The backend is created lazily here or in install. Until one of them runs, verify,
        // encrypt and decrypt throw TaUnavailableException and getInfo throws
        // NullPointerException.
        if (backend == null) {
            backend = new KeyStoreBackend(context);
        }
        // isReady is returned as is; this call does not install anything.
        return backend.isReady();
    }

    /**
     * verify the signature included in data.
     *
     * @param alias the key alias
     * @param data original data with signature
     * @return true validation passed
     */
    public final boolean verify(final String alias, final byte[] data) throws TaUnavailableException {
        if (backend == null) {
            throw new TaUnavailableException();
        } else {
            return backend.verify(alias, data);
        }
    }

    /**
     * encrypt .
     *
     * @param alias the key alias
     * @param key the encrypt key
     * @param data the original data
     * @return the encrypted data
     */
    public final byte[] encrypt(final String alias, final byte[] key, final byte[] data) throws TaUnavailableException {
        if (backend == null) {
            throw new TaUnavailableException();
        } else {
            return backend.encrypt(alias, key, data);
        }
    }

    public final byte[] decrypt(final String alias, final byte[] key, final byte[] data) throws TaUnavailableException {
        if (backend == null) {
            throw new TaUnavailableException();
        } else {
            return backend.decrypt(alias, key, data);
        }
    }

    /**
     * get ta info .
     *
     * @return the backend info
     */
    public final TaInfo getInfo() {
        // This has no null guard, unlike the other operations, so it requires isInstalled or
        // install to have run first.
        return backend.getInfo();
    }

    public final void install(Context context, InstallCallback callback) {
        // Without a callback there is no way to report the result, so the request is only logged
        // and dropped.
        if (callback == null) {
            Log.e("SecurityTA", "You must set callback when installTA");
            return;
        }
        if (context == null) {
            // The byte constructor sets error code -1 to signal a missing context.
            callback.onError(new TaException((byte) 0));
            return;
        }
        if (backend == null) {
            backend = new KeyStoreBackend(context);
        }
        // The outcome is reported through the callback, not by a return value.
        backend.initialize(callback);
    }
}
