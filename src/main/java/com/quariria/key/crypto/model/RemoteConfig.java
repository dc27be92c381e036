package com.quariria.key.crypto.model;

/**
 * Configuration passed to processRequest; plain public fields.
 */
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
}
