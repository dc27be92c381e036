/*
 * Contract for alias-based key store access: checking aliases, signing and verifying data, reading
 * certificates and public keys, and logging caught exceptions.
 */
package com.quariria.security.loader;

import java.security.PublicKey;
import java.security.cert.Certificate;

public interface KeyStoreAccess {
    boolean containsAlias(String alias);

    boolean verify(String alias, byte[] data, byte[] signature);

    byte[] sign(String alias, byte[] data);

    boolean verifySignature(PublicKey key, byte[] data, byte[] signature);

    void logException(Exception e, boolean isSign);

    Certificate getCertificate(String alias);

    PublicKey getPublicKey(String alias);
}
