/*
 * Declares the full set of security-module operations as defaults that do nothing: every
 * CallResult method and getTaInfo return null, isInstalled returns false and install never calls
 * its callback. SecurityProvider picks one subclass and hands it out. TaBackend and AesBackend
 * override only some of these methods, so an operation a subclass leaves out still yields null,
 * and callers must check for that.
 */
package com.quariria.key.crypto;

import android.content.Context;

import com.quariria.key.cert.model.CertData;
import com.quariria.key.callback.SecurityCallback;
import com.quariria.key.crypto.model.RemoteConfig;

public class SecurityBackend {
    /**
     * Reports its outcome through the callback rather than a return value; this default never
     * invokes it, so a caller waiting on the callback gets no answer.
     */
    public void install(Context context, SecurityCallback callback) {
    }

    public CallResult requestAuth(byte[] data) {
        return null;
    }

    public CallResult processRequest(byte[] data, int type, RemoteConfig config) {
        return null;
    }

    public TaInfo getTaInfo() {
        return null;
    }

    public CallResult transmitWithLength(byte[] message, int receiveLength) {
        return null;
    }

    public CallResult transmit(byte[] message) {
        return null;
    }

    public CallResult unwrapKey(byte[] keyId, byte[] key) {
        return null;
    }

    public CallResult loadCertificate(String keyId) {
        return null;
    }

    public CallResult sign(byte[] data) {
        return null;
    }

    /**
     * A backend that does not override this always reports the module as not installed.
     */
    public boolean isInstalled(Context context) {
        return false;
    }

    public CallResult signWithMode(byte[] data, int signType) {
        return null;
    }

    public CallResult getKeyInfo(byte[] keyId) {
        return null;
    }

    public CallResult loadKey(byte[] keyId, CertData cert) {
        return null;
    }

    public CallResult decryptData(byte[] keyId, byte[] data) {
        return null;
    }

    public CallResult deleteKey(byte[] keyId) {
        return null;
    }

    public CallResult encryptData(byte[] keyId, byte[] data) {
        return null;
    }

    /**
     * TaBackend's override reads km's getters directly, so callers must pass a non-null
     * KeyMaterial.
     */
    public CallResult storeKey(byte[] keyId, KeyMaterial km) {
        return null;
    }

    public CallResult requestSession(byte[] data, byte[] signature) {
        return null;
    }

    public CallResult verifySession(byte[] data, byte[] signature) {
        return null;
    }

    public CallResult getCertificate(byte[] data) {
        return null;
    }

    public CallResult wrapKey(byte[] keyId, byte[] data) {
        return null;
    }

    public CallResult exchangeKey(byte[] keyId, byte[] data) {
        return null;
    }

    public CallResult updateKey(byte[] keyId, byte[] encryptedData) {
        return null;
    }

    public CallResult processCommand(byte[] keyId, int type, RemoteConfig config) {
        return null;
    }

    public CallResult deleteLocalCertificate(String vin) {
        return null;
    }

    public CallResult sendSessionResponse(byte[] keyId, byte[] data) {
        return null;
    }
}
