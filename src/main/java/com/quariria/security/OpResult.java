package com.quariria.security;

/**
 * State and errorCode are set by the engine; data may be null on failure.
 */
public class OpResult
{
    public byte[] data;

    public int state;

    public String errorCode;
}
