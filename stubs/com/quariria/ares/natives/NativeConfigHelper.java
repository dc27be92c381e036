// Stand-in part of the analytics native library (com.quariria.ares.natives), which has no native
// build here: the switch of the native layer's own log output.
package com.quariria.ares.natives;

public final class NativeConfigHelper {
    static volatile boolean enabled;

    private NativeConfigHelper() {
    }

    public static void setEnabled(boolean enabled) {
        NativeConfigHelper.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
