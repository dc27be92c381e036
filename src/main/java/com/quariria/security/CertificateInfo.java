package com.quariria.security;

/**
 * Plain certificate fields; version defaults to 0 when unset.
 */
public final class CertificateInfo
{
    public byte[] data;

    public String serial;

    public int version;

    public String subject;

    public String issuer;
}
