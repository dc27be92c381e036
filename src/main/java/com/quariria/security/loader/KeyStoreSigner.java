/*
 * Base implementation of KeyStoreAccess that signs and verifies with SHA256withECDSA, using keys
 * looked up by alias in a Java KeyStore. sign and verify first check containsAlias, then call the
 * overridable getPrivateKey or getCertificatePublicKey. Those return null here and are filled in
 * by subclasses. Every failure ends as false or null and is logged rather than thrown.
 */
package com.quariria.security.loader;

import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.ECPublicKey;

public class KeyStoreSigner implements KeyStoreAccess {

    public static final String TAG = "O000000o";
    /**
     * Held weakly, so the caller must keep the KeyStore reachable; once it is collected,
     * containsAlias is false and every lookup returns null or false.
     */
    public WeakReference<KeyStore> keyStoreRef;

    public KeyStoreSigner(final KeyStore keyStore) {
        this.keyStoreRef = new WeakReference<KeyStore>(keyStore);
    }

    @Override
    public final boolean containsAlias(String alias) {
        try {
            if (keyStoreRef.get() == null) {
                return false;
            }
            // A KeyStoreException here, such as one from a store that was never loaded, is logged
            // and treated as an absent alias.
            return keyStoreRef.get().containsAlias(alias);
        } catch (KeyStoreException e) {
            logException(e, false);
            return false;
        }
    }

    @Override
    public Certificate getCertificate(String alias) {
        return null;
    }

    public PrivateKey getPrivateKey(String alias) {
        return null;
    }

    public PublicKey getCertificatePublicKey(String alias) {
        return null;
    }

    @Override
    public final boolean verify(String alias, byte[] data, byte[] signature) {
        if (containsAlias(alias) && keyStoreRef.get() != null) {
            try {
                // A key that is not EC throws ClassCastException, which is caught below so the
                // result is false.
                ECPublicKey publicKey = (ECPublicKey) getCertificatePublicKey(alias);
                return verifySignature(publicKey, data, signature);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        return false;
    }

    @Override
    public PublicKey getPublicKey(String alias) {
        if (containsAlias(alias) && keyStoreRef.get() != null) {
            try {
                KeyStore.Entry entry = keyStoreRef.get().getEntry(alias, null);
                if (entry == null) {
                    return null;
                }
                if (entry instanceof KeyStore.PrivateKeyEntry) {
                    KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;
                    // The public key comes from the certificate attached to a private-key entry;
                    // other entry types give null.
                    return privateKeyEntry.getCertificate().getPublicKey();
                }
            } catch (Exception e) {
                logException(e, false);
            }
        }
        return null;
    }

    @Override
    public final byte[] sign(String alias, byte[] data) {
        if (containsAlias(alias) && keyStoreRef.get() != null) {
            try {
                PrivateKey privateKey = getPrivateKey(alias);
                // While getPrivateKey returns null, as in this base class, signWithKey fails
                // inside its own catch and this method returns null.
                return signWithKey(privateKey, data);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        return null;
    }

    @Override
    public final boolean verifySignature(PublicKey publicKey, byte[] data, byte[] signature) {
        try {
            Signature instance = Signature.getInstance("SHA256WithECDSA");
            instance.initVerify(publicKey);
            instance.update(data);
            return instance.verify(signature);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    @Override
    public final void logException(Exception e, boolean isSign) {
        if (e == null) {
            return;
        }
        String msg = e.getMessage();
        if (TextUtils.isEmpty(msg)) {
            msg = e.toString();
        }
        Log.d(TAG, "catch an exception " + msg);
    }

    /**
     * Static, so it can sign with any private key. It returns the signature as the platform
     * provider encodes it for SHA256withECDSA, or null on any failure.
     */
    public static byte[] signWithKey(PrivateKey key, byte[] data) {
        try {
            Signature instance = Signature.getInstance("SHA256WithECDSA");
            instance.initSign(key);
            instance.update(data);
            return instance.sign();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }
}
