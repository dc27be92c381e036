// Plain stand-in for the ColorOS CarLink SDK's CarLinkManager (com.coloros.ocs.carlink.CarLinkManager), written from
// the project's callers. It answers as a phone without the CarLink service: the phone is an OPPO
// only if its brand says so, car keys are not supported, no key exists and binding or unbinding
// one fails. Not served by any registry.
package com.coloros.ocs.carlink;

import android.os.Build;

import com.coloros.ocs.carlink.key.ICarKeyCallback;

public final class CarLinkManager {
    private static final CarLinkManager INSTANCE = new CarLinkManager();
    private ICarKeyCallback callback;

    private CarLinkManager() {
    }

    public static CarLinkManager getInstance() {
        return INSTANCE;
    }

    public static boolean isPhoneOPPO() {
        return "oppo".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isSupportedBluetoothKey() {
        return false;
    }

    public void registerCallback(ICarKeyCallback callback) {
        this.callback = callback;
    }

    public boolean notifyBluetoothKeyBindResult(BluetoothKey key, boolean result) {
        return false;
    }

    public boolean notifyBluetoothKeyUnBind(BluetoothKey key) {
        return false;
    }

    public boolean isBluetoothKeyExist(BluetoothKey key) {
        return false;
    }
}
