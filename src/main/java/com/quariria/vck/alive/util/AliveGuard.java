/*
 * Reports whether the app may currently post notifications, by asking NotificationManagerCompat.
 */
package com.quariria.vck.alive.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class AliveGuard {

    /**
     * @param context
     * @desc 通知是否已开启
     */
    public static boolean isEnabled(Context context) {

        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
