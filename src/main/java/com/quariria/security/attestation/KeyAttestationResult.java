/*
 * Holds the attested security level and challenge. The level defaults to SOFTWARE and stays so
 * unless parsing finds another. details is never null.
 */
package com.quariria.security.attestation;

/**
 * What the key attestation extension of a certificate tells about its key.
 */
public final class KeyAttestationResult
{
    public enum KeyMintSecurityLevel
    {
        SOFTWARE,
        TRUSTED_ENVIRONMENT,
        STRONG_BOX
    }

    /**
     * The challenge stays null when parsing fails before reaching it.
     */
    public static final class Details
    {
        public byte[] challenge;

        public OptionalValue<AttestationVerificationResult> verification;
    }

    public KeyMintSecurityLevel securityLevel = KeyMintSecurityLevel.SOFTWARE;

    public Details details = new Details();
}
