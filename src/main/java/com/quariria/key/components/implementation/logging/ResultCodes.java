/*
 * Holds result code strings; the two codes are mutable statics, while emptyCode is a final null.
 */
package com.quariria.key.components.implementation.logging;

public final class ResultCodes {
    public static String sessionCode = "001013002";
    public static String verifyCode = "001013001";
    public static final String emptyCode = null;
}
