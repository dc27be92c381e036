/*
 * valid starts false; reason carries failure text.
 */
package com.quariria.security.attestation;

/**
 * Outcome of checking an attestation certificate.
 */
public final class AttestationVerificationResult
{
    public boolean valid;

    public String reason;
}
