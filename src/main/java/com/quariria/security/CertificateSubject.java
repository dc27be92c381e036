/*
 * Holds the name fields of a certificate or CSR subject; every field may be null.
 */
package com.quariria.security;

/**
 * Subject names of a certificate or CSR.
 */
public final class CertificateSubject
{
    public String commonName;

    public String organization;

    public String organizationalUnit;

    public String country;

    public String locality;
}
