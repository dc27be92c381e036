/*
 * Sends two package-scoped broadcasts, one with an int state and one with a vin. Both methods
 * silently do nothing when given a null context. Receivers read EXTRA_STATE with getIntExtra and
 * EXTRA_VIN with getStringExtra.
 */
package com.quariria.key.notify;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's own package when the vehicle connection state changes (1 connected, 0
 * disconnected) and which vehicle connected.
 */
public final class ConnectionNotifier {

    public static final String ACTION_CONNECTION_STATE = "com.quariria.key.action.CONNECTION_STATE";
    public static final String ACTION_VEHICLE_CONNECTED = "com.quariria.key.action.VEHICLE_CONNECTED";
    public static final String EXTRA_STATE = "state";
    public static final String EXTRA_VIN = "vin";

    public static void updateState(Context context, int state) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_CONNECTION_STATE);
        // setPackage limits delivery to receivers in this app's own package, so other apps never
        // get the state.
        intent.setPackage(context.getPackageName());
        // The state is stored as an int extra, so a receiver reading it with any other type gets
        // its default.
        intent.putExtra(EXTRA_STATE, state);
        context.sendBroadcast(intent);
    }

    public static void notifyConnected(Context context, String vin) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_VEHICLE_CONNECTED);
        // The same package restriction keeps the vin inside this app.
        intent.setPackage(context.getPackageName());
        // A null vin is still put and sent, and reads back as null.
        intent.putExtra(EXTRA_VIN, vin);
        context.sendBroadcast(intent);
    }
}
