package com.quariria.security;

/**
 * Three unnamed byte arrays; their meaning and order are set by callers.
 */
public class KeyMaterial
{
    public byte[] firstBytes;

    public byte[] secondBytes;

    public byte[] thirdBytes;
}
