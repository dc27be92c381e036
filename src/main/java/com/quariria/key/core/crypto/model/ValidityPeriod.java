/*
 * Both bounds stay strings; nothing here parses or compares them as dates.
 */
package com.quariria.key.core.crypto.model;

/**
 * Validity period of a certificate: not before / not after, as the TA reports them.
 */
public class ValidityPeriod {
    public String notBefore;
    public String notAfter;
}
