package com.quariria.security;

/**
 * Parts of a remote session packet: certificate fingerprint, EC public key and signature.
 */
public class ByteFrames
{
    public byte[] fingerprint;

    public byte[] publicKey;

    public byte[] signature;
}
