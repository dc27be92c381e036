package com.quariria.security;

/**
 * Validity period of a certificate, as text.
 */
public final class CertificateInfo
{
    public String notBefore;

    public String notAfter;
}
