package com.quariria.security;

/**
 * Status and message are set by the engine; data may be null on failure.
 */
public class OpResult
{
    public byte[] data;

    public int status;

    public String message;
}
