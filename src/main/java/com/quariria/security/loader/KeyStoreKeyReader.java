/*
 * Reads keys and certificates from a Java KeyStore by alias through getKey and getCertificate
 * rather than whole entries, and feeds them to the signer base's sign and verify.
 * KeyStore.getCertificate also returns the first certificate of a private-key entry, so
 * certificates and their public keys are found for both entry kinds. Failures are logged and give
 * null.
 */
package com.quariria.security.loader;

import java.lang.ref.WeakReference;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;

public final class KeyStoreKeyReader extends KeyStoreSigner {

    public WeakReference<KeyStore> storeRef;

    public KeyStoreKeyReader(final KeyStore keyStore) {
        super(keyStore);
        this.storeRef = new WeakReference<KeyStore>(keyStore);
    }

    @Override
    public final Certificate getCertificate(String alias) {
        try {
            // containsAlias checks the base reference first. A KeyStoreException at either step
            // gives null.
            if (containsAlias(alias) && storeRef.get() != null) {
                return storeRef.get().getCertificate(alias);
            }
        } catch (KeyStoreException e) {
            logException(e, false);
        }
        return null;
    }

    @Override
    public final PublicKey getPublicKey(String alias) {
        return super.getPublicKey(alias);
    }

    @Override
    public final PrivateKey getPrivateKey(String alias) {
        if (containsAlias(alias) && storeRef.get() != null) {
            try {
                // Asks for the key with a null password; a store that needs a password throws,
                // which is logged and gives null.
                Key key = storeRef.get().getKey(alias, null);
                if (key == null) {
                    return null;
                }
                // A secret key stored under the alias is not a PrivateKey, so it also gives null.
                if (key instanceof PrivateKey) {
                    return (PrivateKey) key;
                }
            } catch (Exception e) {
                logException(e, false);
            }
        }
        return null;
    }

    @Override
    public final PublicKey getCertificatePublicKey(String alias) {
        if (containsAlias(alias) && storeRef.get() != null) {
            try {
                Certificate certificate = storeRef.get().getCertificate(alias);
                if (certificate == null) {
                    return null;
                }
                return certificate.getPublicKey();
            } catch (Exception e) {
                logException(e, false);
            }
        }
        return null;
    }
}
