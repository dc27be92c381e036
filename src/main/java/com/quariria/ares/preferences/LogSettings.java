/*
 * Keeps the log switch under "show_log" in the private "sp_config_device" preferences, caching the
 * SharedPreferences in a static field.
 */
package com.quariria.ares.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @ClassName: LogSettings
 * @Description: 日志设置
 */
public class LogSettings {
    public static SharedPreferences prefs;

    /**
     * The context is used only on the first call, to obtain and cache prefs.
     */
    public static void setShowLog(Context context, boolean isShow) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("sp_config_device", Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean("show_log", isShow).apply();
    }

    /**
     * Returns false until setShowLog has cached prefs in this process, even if true was stored
     * earlier.
     */
    public static boolean isShowLog() {
        if (prefs != null) {
            return prefs.getBoolean("show_log", false);
        } else {
            return false;
        }
    }
}
