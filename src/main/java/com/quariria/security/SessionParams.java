package com.quariria.security;

/**
 * Session values passed to registerSessionInfo: temporary key and MAC, shared info and secret.
 */
public class SessionParams
{
    public byte[] tempKey;

    public byte[] tempMac;

    public byte[] info;

    public byte[] secret;
}
