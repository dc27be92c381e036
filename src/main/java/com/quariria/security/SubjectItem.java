/*
 * Pairs an attribute name with its value; the constructor stores both exactly as given.
 */
package com.quariria.security;

/**
 * One relative distinguished name of a CSR subject, such as "CN" and its value.
 */
public final class SubjectItem
{
    public String name;

    public String value;

    public SubjectItem(String name, String value)
    {
        this.name = name;
        this.value = value;
    }
}
