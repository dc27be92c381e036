/*
 * Static logging facade. Every message goes to Logcat and, once a context has been set, is also
 * broadcast within the app's own package so that BusinessBroadcastReceiver can forward it to
 * another logger. The varargs overloads join their arguments with underscores, choose a tag, and
 * then delegate to the (tag, msg) methods, which write to Logcat and call sendLog. Until
 * setContext is called, or after its context has been collected, only Logcat is written.
 */
package com.quariria.vck.alive.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;

public class AliveLogger {
    /**
     * Weak, so holding it here does not keep the context from being garbage collected. It is
     * public and static, shared by every caller.
     */
    public static WeakReference<Context> contextRef;

    public static void setContext(Context context) {
        // Any previous reference is cleared and dropped before the new one is stored, so the last
        // call wins.
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        contextRef = new WeakReference<>(context);
    }

    public static void info(String msg) {
        info("Log_____", msg);
    }

    public static void debug(String msg) {
        debug("Log_____", msg);
    }

    /**
     * Each argument is followed by "_" and the final "_" is then removed, so info(5, "x") logs
     * "5_x". A call with exactly two Strings resolves to info(String, String) instead and is not
     * joined.
     */
    public static void info(Object... obj) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object : obj) {
            stringBuilder.append(object).append("_");
        }
        // Covers a call with no arguments, where nothing was appended and there is no trailing
        // separator to remove.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        String tag = "Log_____";
        String msg = stringBuilder.toString();
        info(tag, msg);
    }

    public static void debug(Object... obj) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object : obj) {
            stringBuilder.append(object).append("_");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        String tag = "Log_____";
        String msg = stringBuilder.toString();
        debug(tag, msg);
    }

    public static void error(Object... obj) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object : obj) {
            stringBuilder.append(object).append("_");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        String tag = "Log_____";
        String msg = stringBuilder.toString();
        error(tag, msg);
    }

    public static void info(Class classInfo, Object... obj) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object : obj) {
            stringBuilder.append(object).append("_");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        // The tag is the class's simple name, for example "BootBroadcastReceiver", or the default
        // tag when the class is null.
        String tag = classInfo == null ? "Log_____" : classInfo.getSimpleName();
        String msg = stringBuilder.toString();
        info(tag, msg);
    }

    public static void debug(Class classInfo, Object... obj) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object : obj) {
            stringBuilder.append(object).append("_");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        String tag = classInfo == null ? "Log_____" : classInfo.getSimpleName();
        String msg = stringBuilder.toString();
        debug(tag, msg);
    }

    public static void error(Class classInfo, Object... obj) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object : obj) {
            stringBuilder.append(object).append("_");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        String tag = classInfo == null ? "Log_____" : classInfo.getSimpleName();
        String msg = stringBuilder.toString();
        error(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
        sendLog(Log.INFO, tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
        sendLog(Log.ERROR, tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
        sendLog(Log.DEBUG, tag, msg);
    }

    /**
     * Does nothing without a live context. The intent is limited to this app's package and carries
     * actionType 32 with the ACTION_VEHICLE_BUSINESS action, the pair that
     * BusinessBroadcastReceiver treats as a log record.
     */
    public static void sendLog(int logLevel, String tag, String msg) {
        if (contextRef != null && contextRef.get() != null) {
            Context context = contextRef.get();
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            // Lets the broadcast reach the package even while it is in the stopped state.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("alive_action_log_level", logLevel);
            intent.putExtra("alive_action_log_tag", tag);
            intent.putExtra("alive_action_log_msg", msg);
            intent.putExtra("actionType", 32);
            intent.setAction("com.quariria.vck.alive.service.ACTION_VEHICLE_BUSINESS");
            context.sendBroadcast(intent);
        }
    }
}
