/*
 * Holder made only of fields, used as the type of RemoteConfig.header; it has no logic of its own.
 */
package com.quariria.key.crypto.model;

public final class AuthRequest {
    public String nonce;
    public byte[] payload;
    public int mode;
    public String token;
    public String tag;
}
