package com.quariria.security;

/**
 * Plain field bag for a CSR request; no field is validated or defaulted here.
 */
public class CsrParams
{
    public CertificateInfo csrInfo;

    public CertificateSubject keyInfo;

    public String signature;

    public String subject;

    public String issuer;

    public String publicKey;

    public String serialNumber;

    public long validFrom;

    public String deviceId;

    public String vehicleId;

    public String vin;
}
