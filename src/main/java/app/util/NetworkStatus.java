package app.util;

import androidx.biometric.BiometricManager;

import app.base.BaseApplication;

/**
 * Lazy singleton through Holder; the status is read on every call, never cached.
 */
public class NetworkStatus {

    public static NetworkStatus getInstance() {
        return Holder.getInstance();
    }

    // true when the reported status code is 0
    public boolean isEnabled() {
        return BiometricManager.from(BaseApplication.getContext()).canAuthenticate() == 0;
    }

    // true unless the reported status code is 12 (no biometric hardware)
    public boolean hasBiometricHardware() {
        // Not the opposite of isEnabled: any code other than 0 and 12 makes both return true.
        return BiometricManager.from(BaseApplication.getContext()).canAuthenticate() != 12;
    }

    public NetworkStatus(){}

    /**
     * Holder defers creating the instance until first use, with class init making it thread-safe.
     */
    public static class Holder {
        public static NetworkStatus instance = new NetworkStatus();
        public static NetworkStatus getInstance() {
            return instance;
        }
    }
}
