/*
 * Supplies one fixed log tag, which VehicleInfoUploadCallback reads through getTag.
 */
package com.quariria.key.cert.fetch;

public class LogTag {
    public static final String TAG = "O0000O0o";

    public static String getTag() {
        return TAG;
    }
}
