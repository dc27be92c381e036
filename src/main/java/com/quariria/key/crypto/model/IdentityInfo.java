package com.quariria.key.crypto.model;

/**
 * Plain field holder for user and device ids.
 */
public final class IdentityInfo {
    public String userId;
    public String deviceId;
}
