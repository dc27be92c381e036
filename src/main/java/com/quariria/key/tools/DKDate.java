/*
 * Formats a millisecond timestamp with a caller-given pattern, using the default locale and time
 * zone.
 */
package com.quariria.key.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class DKDate {

    public static String formatTime(String pattern, long time) {
        // A new SimpleDateFormat each call, because that class is not thread-safe to share.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
