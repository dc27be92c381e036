/*
 * Null-safe emptiness checks; whitespace-only strings count as not empty.
 */
package com.quariria.key.util;

/**
 * 字符串判空工具
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
