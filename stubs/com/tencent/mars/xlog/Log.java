// Small replacement for Tencent Mars xlog's Log (com.tencent.mars.xlog.Log), written from the
// project's callers: the level calls they make, handed to the installed implementation (Xlog), or to
// android.util.Log until one is installed. The served library needs its native library, which does
// not load on the JVM.
package com.tencent.mars.xlog;

import java.util.IllegalFormatException;

public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;

    /** Where the lines go; Xlog is the one the app installs. */
    public interface LogImp {
        void log(int level, String tag, String msg);
    }

    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void f(String tag, String format, Object... obj) {
        print(LEVEL_FATAL, tag, format, obj);
    }

    public static void e(String tag, String format, Object... obj) {
        print(LEVEL_ERROR, tag, format, obj);
    }

    public static void w(String tag, String format, Object... obj) {
        print(LEVEL_WARNING, tag, format, obj);
    }

    public static void i(String tag, String format, Object... obj) {
        print(LEVEL_INFO, tag, format, obj);
    }

    public static void d(String tag, String format, Object... obj) {
        print(LEVEL_DEBUG, tag, format, obj);
    }

    public static void v(String tag, String format, Object... obj) {
        print(LEVEL_VERBOSE, tag, format, obj);
    }

    private static void print(int level, String tag, String format, Object... obj) {
        String msg = format == null ? "" : format;
        // xlog passes format and arguments straight to String.format, so a bad format throws
        // there. Here formatting runs only when there are arguments, and a format they don't fit
        // is kept with the arguments appended after it, separated by spaces.
        if (obj != null && obj.length > 0) {
            try {
                msg = String.format(msg, obj);
            } catch (IllegalFormatException e) {
                StringBuilder sb = new StringBuilder(msg);
                for (Object o : obj) {
                    sb.append(' ').append(o instanceof Throwable
                            ? android.util.Log.getStackTraceString((Throwable) o) : String.valueOf(o));
                }
                msg = sb.toString();
            }
            // A trailing Throwable argument is logged with its stack trace, as the callers pass it.
            Object last = obj[obj.length - 1];
            if (last instanceof Throwable && msg.indexOf('\n') < 0) {
                msg = msg + '\n' + android.util.Log.getStackTraceString((Throwable) last);
            }
        }
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(level, tag, msg);
        } else {
            android.util.Log.println(Xlog.toPriority(level), tag, msg);
        }
    }
}
