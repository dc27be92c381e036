package com.quariria.security;

/**
 * Three unnamed byte arrays; field order differs from declaration names.
 */
public class ByteFrames
{
    public byte[] second;

    public byte[] first;

    public byte[] third;
}
