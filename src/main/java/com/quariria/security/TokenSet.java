package com.quariria.security;

/**
 * Three unnamed byte arrays with no validation or defaults.
 */
public class TokenSet
{
    public byte[] second;

    public byte[] first;

    public byte[] third;
}
