package com.quariria.security;

/**
 * Four unnamed byte arrays passed to registerSessionInfo; meaning is fixed by callers.
 */
public class SessionParams
{
    public byte[] firstBytes;

    public byte[] secondBytes;

    public byte[] thirdBytes;

    public byte[] fourthBytes;
}
