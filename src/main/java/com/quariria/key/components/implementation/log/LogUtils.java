/*
 * Central logging helper. Each level method derives a tag from its first argument, then sends the
 * message to up to three sinks in a fixed order: the registered QuaririaLogListener, Android's Log
 * when printing is enabled, and the Logger held in dharmaLog. The sinks live in public static
 * fields shared by every caller, so setting one affects all later log calls in the process.
 * Varargs overloads join their parts with jointMsgs before dispatch. The Throwable overload
 * flattens an exception and its stack into one string and hands it to the String error overload.
 */
package com.quariria.key.components.implementation.log;

import android.text.TextUtils;
import android.util.Log;

import com.quariria.key.config.log.QuaririaLogListener;
import com.quariria.key.components.implementation.logging.Logger;

import java.lang.reflect.InvocationTargetException;

public class LogUtils {

    public static final String DEFAULT_TAG = "quariria_log";
    /**
     * Receives every level call before the Android log; null means no forwarding.
     */
    public static QuaririaLogListener logProxy;
    public static Logger dharmaLog;
    /**
     * Gates only the Android Log calls; the listener and dharmaLog still receive messages when
     * this is false.
     */
    public static boolean logPrintEnable = true;

    public static void setLogProxy(QuaririaLogListener logProxy) {
        LogUtils.logProxy = logProxy;
    }

    public static void setLogPrintEnable(boolean enable) {
        LogUtils.logPrintEnable = enable;
    }

    public static void setDharmaLog(Logger dharmaLog) {
        LogUtils.dharmaLog = dharmaLog;
    }

    final public static int LEVEL_VERBOSE = 1;
    final public static int LEVEL_DEBUG = 2;
    final public static int LEVEL_INFO = 3;
    final public static int LEVEL_WARN = 4;
    final public static int LEVEL_ERROR = 5;


    /**
     * Verbose goes only to the listener and the Android log; dharmaLog is never called at this
     * level.
     */
    public static void v(Object optClass, String msgs) {
        String tag = getTagString(optClass);
        if (logProxy != null) {
            logProxy.v(tag, msgs);
        }
        if (logPrintEnable) {
            Log.v(tag, msgs);
        }
    }

    public static void d(Object optClass, String msgs) {
        String tag = getTagString(optClass);
        if (logProxy != null) {
            logProxy.d(tag, msgs);
        }
        if (logPrintEnable) {
            Log.d(tag, msgs);
        }
        if (dharmaLog != null) {
            dharmaLog.logInfo(tag, msgs);
        }
    }

    public static void i(Object optClass, String msgs) {
        String tag = getTagString(optClass);
        if (logProxy != null) {
            logProxy.i(tag, msgs);
        }
        if (logPrintEnable) {
            Log.i(tag, msgs);
        }
        if (dharmaLog != null) {
            dharmaLog.logWarning(tag, msgs);
        }
    }

    public static void w(Object optClass, String msgs) {
        String tag = getTagString(optClass);
        if (logProxy != null) {
            logProxy.w(tag, msgs);
        }
        if (logPrintEnable) {
            Log.w(tag, msgs);
        }
        if (dharmaLog != null) {
            dharmaLog.logDebug(tag, msgs);
        }
    }

    public static void e(Object optClass, String msgs) {
        String tag = getTagString(optClass);
        if (logProxy != null) {
            logProxy.e(tag, msgs);
        }
        if (logPrintEnable) {
            Log.e(tag, msgs);
        }
        if (dharmaLog != null) {
            dharmaLog.logError(tag, msgs);
        }
    }

    /**
     * A single String argument binds to the non-varargs d above, so this overload handles two or
     * more parts; for example d(this, "a", "b") logs "a, b".
     */
    public static void d(Object optClass, String... msgs) {
        String tag = getTagString(optClass);
        String msg = jointMsgs(msgs);
        if (logProxy != null) {
            logProxy.d(tag, msg);
        }
        if (logPrintEnable) {
            Log.d(tag, msg);
        }
        if (dharmaLog != null) {
            dharmaLog.logInfo(tag, msg);
        }
    }


    public static void i(Object optClass, String... msgs) {
        String tag = getTagString(optClass);
        String msg = jointMsgs(msgs);
        if (logProxy != null) {
            logProxy.i(tag, msg);
        }
        if (logPrintEnable) {
            Log.i(tag, msg);
        }
        if (dharmaLog != null) {
            dharmaLog.logWarning(tag, msg);
        }
    }

    /**
     * Builds one multi-line message from three parts: the throwable's message (or a fixed fallback
     * text when it is empty), a type line, then one line per stack frame as "Class = X , Line=N ,
     * Method=M". A null throwable logs nothing.
     */
    public static void e(Object optClass, Throwable throwable) {
        if (throwable == null) {
            return;
        }
        try {
            StringBuilder builder = new StringBuilder();

            builder.append(TextUtils.isEmpty(throwable.getMessage()) ? "发生了异常" : throwable.getMessage());
            builder.append("\n");
            // 如果是反射时的异常，则将其转换为 target 的异常
            StackTraceElement[] stackTrace = null;
            // For a reflective call, the wrapper's own trace points into the reflection machinery,
            // so the wrapped target's description and frames are used instead.
            if (InvocationTargetException.class.isAssignableFrom(throwable.getClass())) {
                Throwable target = ((InvocationTargetException) throwable).getTargetException();
                stackTrace = target.getStackTrace();
                builder.append(target.toString());
                builder.append("\n");
            } else {
                // Errors and plain Throwables skip the toString line; for example new
                // Throwable("x") yields "x" followed directly by its frames.
                if (throwable instanceof Exception) {
                    Exception exception = (Exception) throwable;
                    builder.append(exception.toString());
                    builder.append("\n");
                }
                stackTrace = throwable.getStackTrace();
            }

            if (stackTrace != null) {
                for (StackTraceElement s : stackTrace) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Class = ").append(s.getClassName())
                            .append(" , Line=").append(s.getLineNumber())
                            .append(" , Method=").append(s.getMethodName());
                    builder.append(stringBuilder.toString());
                    builder.append("\n");
                }
            }
            // The argument is a String, so this resolves to e(Object, String) and does not
            // recurse; the sinks get only the formatted text, not the throwable.
            e(optClass, builder.toString());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Resolves a tag in three ways. A String is used as given, and a Class gives its simple name.
     * Any other object gives its class name with the package and everything after the first '$'
     * removed, so an anonymous listener of class com.x.Outer$1 is tagged "Outer". Null, an empty
     * string, or an anonymous Class (whose simple name is empty) fall back to DEFAULT_TAG.
     */
    public static String getTagString(Object optClass) {
        String tag = null;
        try {
            if (optClass instanceof String) {
                tag = (String) optClass;
            } else if (optClass instanceof Class) {
                Class<?> clazz = (Class<?>) optClass;
                tag = clazz.getSimpleName() + "";
            } else if (optClass != null) {
                // 取类的简单名，去掉内部类后缀
                String optName = optClass.getClass().getName();
                String[] strings = optName.split("\\.");
                optName = strings[strings.length - 1];
                String[] split = optName.split("\\$");
                optName = split[0];
                tag = optName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            tag = DEFAULT_TAG;
        }
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    /**
     * Joins parts with ", " by prefixing each part with the separator and then dropping the first
     * two characters: {"a","b"} builds ", a, b" and returns "a, b". Null elements appear as
     * "null", and a null or empty array returns an empty string.
     */
    public static String jointMsgs(String... msgs) {
        if (msgs == null || msgs.length == 0) {
            return "";
        }
        StringBuilder s = new StringBuilder();
        for (String m : msgs) {
            s.append(", ").append(m);
        }
        return s.length() > 2 ? s.substring(2) : s.toString();
    }

}
