/*
 * Reads Java KeyStore entries by alias through KeyStore.getEntry and extends the signer base, so
 * the base's sign and verify use the keys found here. Each lookup first needs containsAlias to
 * pass and the weak reference to still hold the store. It then asks for the entry with no
 * protection parameter and returns a value only when the entry has the expected type. Any other
 * entry type, or a caught exception, yields null after logging.
 */
package com.quariria.security.loader;

import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;

public final class KeyStoreEntryReader extends KeyStoreSigner {

    public WeakReference<KeyStore> storeRef;

    public KeyStoreEntryReader(final KeyStore keyStore) {
        super(keyStore);
        this.storeRef = new WeakReference<KeyStore>(keyStore);
    }

    /**
     * Only a trusted-certificate entry yields a certificate; a private-key entry under the same
     * alias gives null here.
     */
    @Override
    public final Certificate getCertificate(String alias) {
        if (containsAlias(alias) && storeRef.get() != null) {
            try {
                KeyStore.Entry entry = storeRef.get().getEntry(alias, null);
                if (entry == null) {
                    return null;
                }
                if (entry instanceof KeyStore.TrustedCertificateEntry) {
                    KeyStore.TrustedCertificateEntry certificateEntry =
                        (KeyStore.TrustedCertificateEntry) entry;
                    return certificateEntry.getTrustedCertificate();
                }
            } catch (Exception e) {
                logException(e, false);
            }
        }
        return null;
    }

    @Override
    public final PublicKey getPublicKey(String alias) {
        // The base reads the public key from a private-key entry's certificate, so this method and
        // getCertificatePublicKey cover different entry types.
        return super.getPublicKey(alias);
    }

    @Override
    public final PrivateKey getPrivateKey(String alias) {
        if (containsAlias(alias) && storeRef.get() != null) {
            try {
                KeyStore.Entry entry = storeRef.get().getEntry(alias, null);
                if (entry == null) {
                    return null;
                }
                // Supplies the key that sign passes to SHA256withECDSA, so a non-EC key makes
                // signing fail and return null.
                if (entry instanceof KeyStore.PrivateKeyEntry) {
                    KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;
                    return privateKeyEntry.getPrivateKey();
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
                KeyStore.Entry entry = storeRef.get().getEntry(alias, null);
                if (entry == null) {
                    return null;
                }
                // verify casts this key to ECPublicKey, so a trusted certificate holding another
                // key type makes verification return false.
                if (entry instanceof KeyStore.TrustedCertificateEntry) {
                    KeyStore.TrustedCertificateEntry certificateEntry =
                        (KeyStore.TrustedCertificateEntry) entry;
                    return certificateEntry.getTrustedCertificate().getPublicKey();
                }
            } catch (Exception e) {
                logException(e, false);
            }
        }
        return null;
    }
}
