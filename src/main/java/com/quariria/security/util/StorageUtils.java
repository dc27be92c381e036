package com.quariria.security.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class StorageUtils {

    /**
     * get external app cache path .
     *
     * @param context the activity context
     * @return the app cache dir on sdCard
     */
    public static String getExternalCachePath(Context context) {
        // External storage counts as usable when it is mounted, or when it is built-in storage
        // that cannot be removed.
        if (!(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
            || !Environment.isExternalStorageRemovable())) {
            return "";
        }
        // getExternalCacheDir can return null even when storage is mounted, so the path is read
        // only after this check.
        if (context.getExternalCacheDir() == null) {
            return "";
        }
        return context.getExternalCacheDir().getPath();
    }

    /**
     * get the external storage path.
     *
     * @param context the activity context
     * @return the app's external files path, or a cache path as fallback
     */
    public static String getStoragePath(Context context) {
        // Fallback order: the "i-se" external files dir, then the external cache dir, then the
        // internal cache dir. The internal cache is the last resort because it is always present.
        File externalCache = context.getExternalFilesDir("i-se");
        if (externalCache == null) {
            String externalCachePath = getExternalCachePath(context);
            if (TextUtils.isEmpty(externalCachePath)) {
                return context.getCacheDir().getPath();
            } else {
                return externalCachePath;
            }
        } else {
            if (externalCache.exists()) {
                return externalCache.getAbsolutePath();
            } else {
                // The dir may exist in name only, so it is created here. A failed mkdirs falls
                // through to the same cache fallbacks.
                boolean mkdir = externalCache.mkdirs();
                if (mkdir) {
                    return externalCache.getAbsolutePath();
                } else {
                    String externalCachePath = getExternalCachePath(context);
                    if (TextUtils.isEmpty(externalCachePath)) {
                        return context.getCacheDir().getPath();
                    } else {
                        return externalCachePath;
                    }
                }
            }
        }
    }
}
