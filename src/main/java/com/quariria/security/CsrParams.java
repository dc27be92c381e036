package com.quariria.security;

/**
 * Plain field bag for a CSR request or certificate info; no field is validated or defaulted here.
 */
public class CsrParams
{
    public String version;

    public String serialNumber;

    public CertificateSubject subject;

    public CertificateInfo validity;

    public String keyAlgorithm;

    public String signatureAlgorithm;

    public String keyUsage;

    public String issuer;

    public String extensions;

    public String publicKey;

    public String keyId;
}
