/*
 * Hashes a string with MD5 and returns the digest as 32 uppercase hex digits, or "" for null or
 * empty input or when MD5 is unavailable.
 */
package com.quariria.ares.e;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5 calculator.
 */
public class Md5Utils {

    /**
     * Encrypt string to MD5(only in hex mode).
     */
    public static String md5(String origin) {
        String result = "";
        if (origin == null || origin.isEmpty() ) {
            return result;
        }
        MessageDigest DM = null;
        try {
            DM = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (DM != null) {
            // getBytes uses the platform default charset, so non-ASCII text is hashed in that
            // encoding.
            byte[] originBytes = origin.getBytes();
            DM.update(originBytes, 0, originBytes.length);
            byte[] md_original = DM.digest();
            for (byte b : md_original) {
                int i = (b & 0xFF);
                // Pads bytes below 0x10 to two digits, e.g. 0x0A gives "0a" before uppercasing.
                if (i <= 0x0F) {
                    result += "0";
                }
                result += Integer.toHexString(i);
            }
            result = result.toUpperCase();
        }
        return result;
    }
}
