/*
 * Generic type with no members; the type parameter is never used.
 */
package com.quariria.security;

public class AttestationResult<T>
{

}
