/*
 * Implements the trusted-app Backend on top of the KeyPairFactory key store. Readiness means only
 * that the TA key pair exists, so each crypto call checks isReady first and throws
 * TaUnavailableException when it fails. initialize should run first: it creates the key pair if
 * needed, then reports back on the main thread through KeyStoreBackendHandler.
 */
package com.quariria.security.loader;

import android.content.Context;
import android.os.Looper;

import com.quariria.security.TaInfo;
import com.quariria.security.protocol.Protocol;
import com.quariria.security.ta.Backend;
import com.quariria.security.ta.callback.InstallCallback;
import com.quariria.security.ta.exception.TaUnavailableException;

/**
 * Trusted-app backend over the key store of KeyPairFactory. It is ready once the TA key pair
 * exists; initialize creates it and reports through KeyStoreBackendHandler on the main looper.
 */
public final class KeyStoreBackend implements Backend {
    /** The TA key pair alias, the one TaInfo reads the public key from. */
    public static final String TA_ALIAS = "BAo0O01I532oil";

    /**
     * Kept only for getInfo.
     */
    public final Context context;

    /**
     * Set by initialize and read through getCallback; null until initialize runs.
     */
    public InstallCallback callback;

    public KeyStoreBackend(Context context) {
        this.context = context;
    }

    /**
     * Static accessor for the callback that initialize saved.
     */
    public static InstallCallback getCallback(KeyStoreBackend backend) {
        return backend.callback;
    }

    /**
     * data is a Protocol.Frame: payload is the signed data, signature its SHA256withECDSA
     * signature, checked with the certificate stored under alias.
     */
    @Override
    public boolean verify(String alias, byte[] data) throws TaUnavailableException {
        // The pair may be missing if generation failed or the entry was deleted.
        if (!isReady()) {
            throw new TaUnavailableException();
        }
        Protocol.Frame frame = new Protocol.Frame();
        frame.wrap(data);
        // The certificate under the given alias is used for the check, not the TA key.
        return KeyPairFactory.getInstance().verify(alias, frame.payload, frame.signature);
    }

    /**
     * AES/CBC with the 16-byte key and a zero IV; null on failure.
     */
    @Override
    public byte[] encrypt(String alias, byte[] key, byte[] data) throws TaUnavailableException {
        if (!isReady()) {
            throw new TaUnavailableException();
        }
        // alias is not used; the caller's key does the work, so readiness only gates whether the
        // call may run.
        return KeyPairFactory.getInstance().aesCrypt(data, key, new byte[16], true);
    }

    @Override
    public byte[] decrypt(String alias, byte[] key, byte[] data) throws TaUnavailableException {
        if (!isReady()) {
            throw new TaUnavailableException();
        }
        return KeyPairFactory.getInstance().aesCrypt(data, key, new byte[16], false);
    }

    @Override
    public TaInfo getInfo() {
        return TaInfo.create(context);
    }

    @Override
    public boolean isReady() {
        // Only the alias's presence is checked, not whether the key works.
        return KeyPairFactory.getInstance().containsAlias(TA_ALIAS);
    }

    @Override
    public void initialize(InstallCallback callback) {
        // Saved before the message is posted, so the callback is in place when the handler runs.
        this.callback = callback;
        if (!isReady()) {
            // Skipped when the pair already exists, so repeated initialize calls keep the same
            // key.
            KeyPairFactory.getInstance().generateKeyPair(TA_ALIAS);
        }
        // Message 1 is posted even if generation failed, because generateKeyPair logs and swallows
        // errors. It is handled on the main looper after initialize returns.
        new KeyStoreBackendHandler(this, Looper.getMainLooper()).sendEmptyMessage(1);
    }
}
