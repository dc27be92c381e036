/*
 * Declares a public class with no members.
 */
package com.quariria.key.business.cert;

public class DigitalKeyUtil {
}
