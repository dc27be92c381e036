/*
 * Declares the account, token and vehicle values the key SDK side reads; a subclass supplies them,
 * and this class holds no state of its own.
 */
package app.vehicle.key;

import android.content.Context;

/**
 * The account and vehicle the key SDK works for, as BluetoothServiceImpl reads them.
 */
public abstract class AppSession {

    public abstract Context getContext();

    public abstract String getUserId();

    public abstract String getMobile();

    public abstract String getAppToken();

    public abstract String getVin();

    public abstract String getBleId();

    /** The account has the BLE key feature, so the SDK may log in for it. */
    public abstract boolean isLoggedIn();

    /** No account is logged in (login mode 1 is a logged-in account). */
    public abstract boolean isLoggedOut();
}
