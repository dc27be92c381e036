package com.quariria.security.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Supplies device identifiers: getSerialNumber returns the platform build serial and ignores its
 * context; getDeviceId reads ANDROID_ID from secure settings and turns a null into an empty
 * string.
 */
public final class DeviceIdentity {

    /**
     * The build serial; "unknown" where the system hides it.
     */
    @SuppressWarnings("deprecation")
    public static String getSerialNumber(Context context) {
        return Build.SERIAL;
    }

    /**
     * The ANDROID_ID of this app on this device, or "" when there is none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
