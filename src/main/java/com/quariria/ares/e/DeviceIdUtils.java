package com.quariria.ares.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device id utilities tool. Persists the id in SharedPreferences.
 *
 */
public class DeviceIdUtils {

    /**
     * Public and not final: changing it at runtime switches the file that ids are read from and
     * written to.
     */
    public static String PREF_FILE_NAME = "QUARIRIA_DEVICE_SP_FILE";

    public static String deviceId;

    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Get device id. This should generate for once when app installing.
     *
     * @return DeviceId.
     */
    public static String getDeviceId(Context context) {
        // The in-memory copy wins after the first call; the preference is read only once per
        // process.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = readPref(context, "KEY_LAST_IDENTIFY");
        // An empty stored value is treated as missing and replaced by a new random UUID that is
        // saved for later runs.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateUuid();
            writePref(context, "KEY_LAST_IDENTIFY", deviceId);
        }
        return deviceId;
    }

    /**
     * Gets preferences string value.
     *
     * @param context for getting sharedPreferences.
     * @param name    data which saved in SharedPreferences.
     */
    public static String readPref(Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        // Returns "" instead of null when the key is absent.
        return preferences.getString(name, "");
    }

    /**
     * Writes value to preferences.
     *
     * @param context for getting sharedPreferences.
     * @param name    key which will save into SharedPreferences.
     * @param value   data value which will save into SharedPreferences.
     */
    public static void writePref(Context context, String name, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        // apply() writes in the background, so a crash right after may lose the value.
        preferences.edit().putString(name, value).apply();
    }
}
