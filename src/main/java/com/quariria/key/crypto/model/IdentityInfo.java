package com.quariria.key.crypto.model;

/**
 * Plain field holder for user and device ids and the certificate validity.
 */
public final class IdentityInfo {
    public String userId;
    public String deviceId;
    /**
     * Validity of the certificate as the TA reports it, e.g. "Jan 01 00:00:00 2025 GMT".
     */
    public String startTime;
    public String endTime;
    /**
     * Certificate subject fields.
     */
    public String commonName;
    public String organization;
    public String organizationalUnit;
    public String country;
    public String locality;
}
