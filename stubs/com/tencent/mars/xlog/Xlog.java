// Small replacement for Tencent Mars xlog's Xlog (com.tencent.mars.xlog.Xlog), written from the
// project's callers: appenderOpen(config) opens a plain-text log file named by the config
// (logdir/nameprefix_yyyyMMdd.xlog), each line at or above config.level is appended to it, and
// setConsoleLogOpen(true) also sends the lines to android.util.Log. No native library, no
// compression or encryption: pubkey and the compress settings are taken and not used.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E", "F"};

    public static class XLogConfig {
        public int level = Log.LEVEL_INFO;
        /**
         * The mode is never read here: each line is written and flushed at once on the logging
         * thread, while xlog's async mode buffers lines and writes them later.
         */
        public int mode = AppednerModeAsync;
        public String logdir;
        public String nameprefix;
        public String pubkey = "";
        public int compressmode = 0;
        public int compresslevel = 0;
        /**
         * The cachedir and cachedays settings are never read here, while xlog places its write
         * buffer under cachedir.
         */
        public String cachedir;
        public int cachedays = 0;
    }

    private static XLogConfig config;
    private static boolean consoleOpen;
    private static Writer writer;
    private static String openDay;

    public static synchronized void appenderOpen(XLogConfig xLogConfig) {
        closeWriter();
        config = xLogConfig;
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
        }
        writer = null;
        openDay = null;
    }

    public static synchronized void setConsoleLogOpen(boolean isOpen) {
        consoleOpen = isOpen;
    }

    @Override
    public void log(int level, String tag, String msg) {
        synchronized (Xlog.class) {
            if (config == null || level < config.level) {
                return;
            }
            if (consoleOpen) {
                android.util.Log.println(toPriority(level), tag, msg);
            }
            Date now = new Date();
            String line = "[" + LEVEL_NAMES[Math.max(0, Math.min(level, 5))] + "]["
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + "]["
                    + Thread.currentThread().getName() + "][" + tag + "] " + msg + "\n";
            try {
                Writer out = writerFor(now);
                out.write(line);
                out.flush();
            } catch (IOException e) {
                android.util.Log.e("Xlog", "cannot write " + config.logdir, e);
            }
        }
    }

    private static Writer writerFor(Date now) throws IOException {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        if (writer == null || !day.equals(openDay)) {
            if (writer != null) {
                writer.close();
            }
            File dir = new File(config.logdir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            writer = new OutputStreamWriter(new FileOutputStream(
                    new File(dir, config.nameprefix + "_" + day + ".xlog"), true), StandardCharsets.UTF_8);
            openDay = day;
        }
        return writer;
    }

    static int toPriority(int level) {
        switch (level) {
            case Log.LEVEL_VERBOSE:
                return android.util.Log.VERBOSE;
            case Log.LEVEL_DEBUG:
                return android.util.Log.DEBUG;
            case Log.LEVEL_INFO:
                return android.util.Log.INFO;
            case Log.LEVEL_WARNING:
                return android.util.Log.WARN;
            default:
                return android.util.Log.ERROR;
        }
    }
}
