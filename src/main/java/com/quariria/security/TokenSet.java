package com.quariria.security;

/**
 * Parts of an SE-root session packet, with no validation or defaults.
 */
public class TokenSet
{
    public byte[] encryptedPublicKey;

    public byte[] publicKey;

    public byte[] signature;
}
