/*
 * Declares a final class that inherits everything from DigitalKeyUtil and adds nothing.
 */
package com.quariria.key.business.cert;

public final class KeyBusiness extends DigitalKeyUtil {
}
