/*
 * Turns hex text into bytes, accepting either letter case and ignoring any whitespace.
 */
package com.quariria.key.util.encoders;

/**
 * 十六进制字符串解码
 */
public class Hex {

    /**
     * 将十六进制字符串解码为字节数组，空白字符被忽略；长度为奇数或含非十六进制字符时抛出异常
     */
    public static byte[] decode(String data) {
        // Whitespace is removed before the length check, so "0a 1b" counts as four digits. A null
        // data throws NullPointerException.
        String hex = data.replaceAll("\\s", "");
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("invalid hex string: odd length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit returns -1 for a non-hex character, which the next check rejects.
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("invalid hex string: " + data);
            }
            // Example: "a5" gives high 10 and low 5, so 0xA5, which is stored as byte -91.
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
