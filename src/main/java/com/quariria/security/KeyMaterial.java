package com.quariria.security;

/**
 * Session key material: cipher key, IV and MAC key, as derived from a KeyState.
 */
public class KeyMaterial
{
    public byte[] cipherKey;

    public byte[] iv;

    public byte[] macKey;
}
