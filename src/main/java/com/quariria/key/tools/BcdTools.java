/*
 * Packs decimal digit strings into BCD bytes in str2Bcd, two digits per byte with the first digit
 * in the high nibble; bcd2String walks a byte array and appends one formatted piece per byte.
 */
package com.quariria.key.tools;

import java.util.Arrays;

public class BcdTools {

    public static String bcd2String(byte[] bytes) {
        //最终的字符串
        String temp = "";
        for (int i = 0; i < bytes.length; i++) {
            temp += String.format("", bytes[i]);
        }
        return temp;
    }

    public static byte[] str2Bcd(String asc, int len) {
        byte abt[] = new byte[len];
        // Holds two digit characters per output byte, prefilled with '0' so missing digits pack as
        // zero; non-digits are skipped, e.g. "12a34" with len 3 gives 0x12, 0x34, 0x00.
        byte[] byteAscii = new byte[len << 1];
        Arrays.fill(byteAscii, (byte) '0');

        int p = 0;
        int j = 0;
        int ascLen = asc.length();
        for (p = 0; p < ascLen && j < byteAscii.length; p++) {
            char cc = asc.charAt(p);
            if (cc < '0' || cc > '9') {
                continue;
            }
            byteAscii[j] = (byte) cc;
            j++;
        }

        for (p = 0, j = 0; p < len; p++, j += 2) {
            abt[p] = (byte) ((byteAscii[j] - '0') << 4 | (byteAscii[j + 1] - '0'));
        }

        return abt;
    }

}
