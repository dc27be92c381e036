/*
 * Writes to the Android log only while LogSettings reports logging as enabled. That stays false
 * until LogSettings.setShowLog has stored true. Content goes through String.valueOf, so a null
 * message prints as "null" rather than throwing.
 */
package com.quariria.ares.log;

import android.util.Log;

import com.quariria.ares.preferences.LogSettings;

/**
 * @ClassName: Logger
 * @Description: 日志系统
 */
public class Logger {
    public static final String DEFAULT_TAG = "AnalyticsTag";
    public static final String PAGE_TAG = "AnalyticsTagPage";//页面日志tag
    public static final String EVENT_TAG = "AnalyticsTagEvent";//事件日志tag
    public static final String SESSION_TAG = "AnalyticsTagSession";//会话日志tag

    public static void debug(String content) {
        if (LogSettings.isShowLog()) {
            Log.d(DEFAULT_TAG, String.valueOf(content));
        }
    }

    /**
     * Prints only for PAGE_TAG, EVENT_TAG or SESSION_TAG. Any other tag, including DEFAULT_TAG or
     * null, is dropped without output.
     */
    public static void info(String tag, String content) {
        if (PAGE_TAG.equals(tag)) {
            if (LogSettings.isShowLog()) {
                Log.i(tag, String.valueOf(content));
            }
        }
        if (EVENT_TAG.equals(tag)) {
            if (LogSettings.isShowLog()) {
                Log.i(tag, String.valueOf(content));
            }
        }
        if (SESSION_TAG.equals(tag)) {
            if (LogSettings.isShowLog()) {
                Log.i(tag, String.valueOf(content));
            }
        }
    }

    public static void error(String content) {
        if (LogSettings.isShowLog()) {
            Log.e(DEFAULT_TAG, String.valueOf(content));
        }
    }

}
