/*
 * Logging helpers that check the enabled flag and then forward to a LogUtils class. That class is
 * looked up by reflection on every call, so this package never references it directly.
 */
package com.quariria.key.components.dependence.ble.util;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public final class BleLog {
    public static String TAG = "FastBle";
    public static boolean enabled = true;

    public static void logInfo(String msg) {
        if (enabled && msg != null) {
            log(Log.INFO, TAG, msg);
        }
    }

    public static void logError(String msg) {
        if (enabled && msg != null) {
            log(Log.ERROR, TAG, msg);
        }
    }

    /**
     * Unlike the other helpers, this one passes null messages through and uses WARN. log routes
     * WARN to the d method.
     */
    public static void logDebug(String msg) {
        if (enabled) {
            log(Log.WARN, TAG, msg);
        }
    }

    // 通过反射转发到 LogUtils 的 i/e/d 方法
    public static void log(int level, String tag, String value) {
        // Every tag gets this prefix, so the default TAG becomes DKBle_FastBle.
        tag = "DKBle_" + tag;
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        String methodName;
        switch (level) {
            case Log.INFO:
                methodName = "i";
                break;
            case Log.ERROR:
                methodName = "e";
                break;
            default:
                methodName = "d";
                break;
        }
        try {
            // If the class or method is missing, or the call throws, the message is dropped and
            // only an android Log error is written.
            Class<?> mClass = Class.forName("com.quariria.key.components.implementation.log.LogUtils");
            Method method = mClass.getDeclaredMethod(methodName, Object.class, String.class);
            method.setAccessible(true);
            method.invoke(mClass, tag, value);
        } catch (Exception e) {
            Log.e(tag, "Exception throw in BleLog :" + e.toString());
        }
    }
}
