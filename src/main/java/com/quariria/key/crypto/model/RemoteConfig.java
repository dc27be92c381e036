/*
 * Mutable bag of settings passed to processRequest and processCommand; it embeds AuthRequest as
 * header and IdentityInfo twice, as credential and as subject.
 */
package com.quariria.key.crypto.model;

public class RemoteConfig {
    public IdentityInfo credential;
    public long timestamp;
    public String address;
    public String name;
    public String version;
    public String description;
    public AuthRequest header;
    public String url;
    public String region;
    public String platform;
    public String accessToken;
    /**
     * Certificate fields exchanged with the PKI backend (CSR parameters and certificate info).
     */
    public String serialNumber;
    /**
     * Reuses IdentityInfo, whose commonName, organization and related fields carry the certificate
     * subject.
     */
    public IdentityInfo subject;
    public com.quariria.key.core.crypto.model.ValidityPeriod validity;
    public String keyAlgorithm;
    public String signatureAlgorithm;
    public String keyUsage;
    public String issuer;
    public String extensions;
    public String publicKey;
    public String keyId;
}
