/*
 * Provides two device identifiers, one derived from hardware fields and one random UUID. Each is
 * cached in a static field, persisted in a private preferences file and created only when neither
 * holds a value. Both getters are synchronized on the class, so concurrent first calls cannot
 * create two different values. Once saved, an ID stays the same across process restarts until the
 * preferences file is cleared.
 */
package com.quariria.key.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 手机的唯一特征码
 */
public class QuaririaDeviceUtils {
    //预设置文件名
    public static final String DEVICE_SP_FILE_NAME = "QUARIRIA_TA_SP_FILE";
    //预设置字段名
    public static final String KEY_LAST_SERIAL_ID = "6N1xB4qWYcDG";
    public static final String KEY_LAST_UUID = "RYbLDshhE63H";

    /**
     * 基于Tee的UUID
     */
    public static String DEVICE_UUID = null;
    /**
     * 硬件序列号
     */
    public static String DEVICE_SERIAL_ID = null;


    /**
     * 获取手机硬件序列号
     *
     * @param context Context
     * @return 手机硬件序列号
     */
    public static synchronized String getDeviceId(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must be nonnull");
        }
        // Lookup runs from the memory cache to the saved value to a new one, and the result is
        // written back whenever the cache was empty, even if it was just read from preferences.
        if (!TextUtils.isEmpty(DEVICE_SERIAL_ID)) {
            return DEVICE_SERIAL_ID;
        }
        DEVICE_SERIAL_ID = getSavedID(context, KEY_LAST_SERIAL_ID);
        if (TextUtils.isEmpty(DEVICE_SERIAL_ID)) {
            DEVICE_SERIAL_ID = getSerialID();
        }
        saveID(context, KEY_LAST_SERIAL_ID, DEVICE_SERIAL_ID);
        return DEVICE_SERIAL_ID;
    }

    public static synchronized String getTeeUUID(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must be nonnull");
        }
        if (!TextUtils.isEmpty(DEVICE_UUID)) {
            return DEVICE_UUID;
        }
        DEVICE_UUID = getSavedID(context, KEY_LAST_UUID);
        if (TextUtils.isEmpty(DEVICE_UUID)) {
            DEVICE_UUID = generateUUID();
        }
        saveID(context, KEY_LAST_UUID, DEVICE_UUID);
        return DEVICE_UUID;
    }

    public static void saveID(Context context, String key, String value) {
        context.getSharedPreferences(DEVICE_SP_FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getSavedID(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_SP_FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    @SuppressLint({"HardwareIds", "ObsoleteSdkInt"})
    public static String getSerialID() {
        // Concatenation starts from the string "35", so each term appends one digit instead of
        // adding: a BOARD of length 7 appends "7", making 15 characters in all.
        String m_szDevIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.SUPPORTED_ABIS.length % 10 +
                Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
                Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        String serial;
        try {
            // Build.SERIAL is read by reflection, and a null value or any exception falls back to
            // a random UUID, so the result then differs on each call.
            Object stuff = Build.class.getField("SERIAL").get(null);
            serial = stuff == null ? generateUUID() : stuff.toString();

        } catch (Exception e) {
            serial = generateUUID();
            e.printStackTrace();
        }
        // The prefix hash fills the UUID's high 64 bits and the serial hash its low 64 bits, each
        // a sign-extended int.
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

}
