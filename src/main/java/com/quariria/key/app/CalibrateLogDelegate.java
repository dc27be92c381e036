/*
 * Holds one process-wide calibration-log callback in a holder-class singleton. Until an
 * application registers a callback, getCallback returns a do-nothing one, so callers can invoke it
 * without null checks.
 */
package com.quariria.key.app;

import com.quariria.key.callback.QuaririaCalibrateLogCallback;

public final class CalibrateLogDelegate {
    public QuaririaCalibrateLogCallback callback;

    public QuaririaCalibrateLogCallback noopCallback;

    public static CalibrateLogDelegate getInstance() {
        return CalibrateLogHolder.getInstance();
    }

    public QuaririaCalibrateLogCallback getCallback() {
        return callback == null ? noopCallback : callback;
    }

    /**
     * Returns 1 and keeps the current callback when given null, and returns 0 after storing a
     * non-null one, so a registered callback can never be cleared back to the fallback.
     */
    public int setCallback(QuaririaCalibrateLogCallback callback) {
        if (callback == null){
            return 1;
        }
        this.callback = callback;
        return 0;
    }

    public static final class CalibrateLogHolder {
        public static final CalibrateLogDelegate INSTANCE = new CalibrateLogDelegate();

        public static CalibrateLogDelegate getInstance() {
            return INSTANCE;
        }
    }

    public CalibrateLogDelegate() {
        noopCallback = new NoopCalibrateLogCallback();
    }
}
