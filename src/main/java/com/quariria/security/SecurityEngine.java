/*
 * Declares the engine's operations: TA install, key storage, certificates, authentication,
 * sessions and encryption. Results come back as OpResult objects or int codes. The static create
 * and destroy methods manage one shared SecurityEngineImpl. Both are synchronized on the class, so
 * creation and teardown cannot interleave. After destroy, a later create builds a fresh instance.
 */
package com.quariria.security;

import android.content.Context;

import com.quariria.security.ta.callback.InstallCallback;

public abstract class SecurityEngine
{

    /**
     * Public and typed as the implementation, so code outside create and destroy can read or
     * replace the shared instance directly.
     */
    public static SecurityEngineImpl mInstance;

    public static synchronized SecurityEngine create(Context context)
    {
        // Native libraries are checked on every call, before the cached instance. If they fail to
        // load, the result is null even when an instance already exists.
        if (context == null || !SecurityEngineImpl.initializeNativeLibs())
        {
            return null;
        }
        // Only the first successful call uses its Context; later callers receive the same
        // instance, built with the earlier Context.
        if (mInstance == null)
        {
            mInstance = new SecurityEngineImpl(context);
        }
        return mInstance;
    }

    public abstract boolean isSupportImportKey();

    public abstract boolean hasSecureHardware();

    public abstract boolean hasStrongBox(Context context);

    public abstract void installTAWhiteBox(Context context, InstallCallback installCallback);

    public abstract boolean isInstalled(Context context);

    public abstract TaInfo getTAInfo();

    public abstract int storeKey(String keyId, byte[] certData, byte[] protectKey, byte[] extInfo);

    public abstract int deleteKey(String keyId);

    public abstract OpResult getKeyInfo(String keyId);

    public abstract AttestationResult<byte[][]> getAttestation(byte[] nonce);

    public abstract OpResult requestCSR(String keyId, SecurityTypes.HolderType holderType,
                                        CsrParams csrParams);

    public abstract OpResult storeCertificate(String keyId, SecurityTypes.HolderType holderType,
                                              byte[] certData);

    public abstract OpResult deleteDeviceCertificate(String keyId);

    public abstract OpResult deleteVehicleCertificate(String keyId);

    public abstract OpResult getCertificate(String keyId, SecurityTypes.HolderType holderType);

    public abstract OpResult getCertificateInfo(
            String keyId, SecurityTypes.HolderType holderType, CsrParams csrParams);

    public abstract OpResult requestAuth(String keyId);

    public abstract OpResult requestAuthWithCertificate(String keyId);

    public abstract OpResult requestAuthWithSERootCertificate(String keyId);

    public abstract OpResult requestSession(String session, byte[] nonce);

    public abstract OpResult requestSessionWithCertificate(String keyId, byte[] attic);

    public abstract OpResult requestSessionWithSERootCertificate(String keyId, byte[] nonce);

    public abstract int registerSessionInfo(String keyId, SessionParams params);

    public abstract int verifySession(String keyId, byte[] mcData);

    public abstract OpResult encryptData(String keyId, byte[] plainData);

    public abstract OpResult encryptWithCertificate(String keyId, byte[] plainData);

    public abstract OpResult decryptData(String keyId, byte[] cipherData);

    public abstract OpResult decryptWithCertificate(String keyId, byte[] cipherData);

    public static synchronized void destroy()
    {
        if (mInstance == null)
        {
            return;
        }
        // Teardown runs before the reference is cleared. System.gc afterwards is only a request to
        // the runtime.
        mInstance.doDestroy();
        mInstance = null;
        System.gc();
    }

}
