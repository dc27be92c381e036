/*
 * Small string helpers: empty checks, a lowercase hex MD5 digest, and parsing a colon-separated
 * date-time into epoch milliseconds.
 */
package com.quariria.key.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 32 位小写 MD5
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null str throws NullPointerException here, and it is not caught.
            byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xFF stops negative bytes from sign-extending. Each of the 16 digest bytes
                // becomes two hex digits, giving 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is always available on the platform, so its absence is treated as fatal.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 将 "yyyy:MM:dd HH:mm:ss" 格式的时间转为毫秒时间戳，无法解析时返回 0
     */
    public static long dateToStamp(String time) {
        // Colons separate the date fields too. The string is read in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = format.parse(time);
            // A parse failure gives 0, so callers cannot tell bad input from the epoch itself.
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
