/*
 * Static entry points that let the host app configure and control the keep-alive
 * DigitalKeyService. Notification settings are persisted through the AliveSettings singleton and
 * read back only when an Intent is built, so they must be set before startMainService or
 * updateMainService to reach the service. Both start paths put the action name and vehicle VIN
 * into extras and add the stored notification fields with initNotificationConfig. On API 26 and
 * above they then start the service in foreground mode.
 */
package com.quariria.vck.alive;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quariria.vck.alive.config.AliveSettings;
import com.quariria.vck.alive.service.DigitalKeyService;
import com.quariria.vck.alive.service.KeepAliveManager;
import com.quariria.vck.alive.util.AliveGuard;
import com.quariria.vck.alive.util.AliveLogger;

public class AliveKeeper {

    /**
     * 配置 alive monitor 是 否生效
     */
    public static void setSupportKeepAlive(Context context, boolean enable) {
        // The flag is stored in preferences, so it survives restarts; when it was never set it
        // reads as true.
        AliveSettings.getInstance(context).setMonitorEnabled(enable);
    }

    /**
     * 查询 alive monitor 是否生效
     */
    public static boolean isSupportKeepAlive(Context context) {
        return AliveSettings.getInstance(context).isMonitorEnabled();
    }

    /**
     * 启动保活主服务，通知未开启时不启动
     */
    public static void startMainService(Context context, String serviceAction, String vin) {
        // When AliveGuard.isEnabled reports false the method logs and returns, so no Intent is
        // sent at all.
        if (!AliveGuard.isEnabled(context)) {
            AliveLogger.error(AliveKeeper.class, "notifications not enabled，can't start service");
            return;
        }
        AliveLogger.debug(AliveKeeper.class, "try to start main service");

        Intent intent = new Intent(context, DigitalKeyService.class);
        intent.putExtra("key_action_name", serviceAction);
        intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
        // Notification fields are read from preferences at this moment, so config calls made after
        // this start only take effect on a later start or update.
        initNotificationConfig(context, intent);

        // On API 26 and above startForegroundService is needed to start a service while the app
        // may be in the background, and it obliges the service to call startForeground soon after
        // or the platform raises an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void updateMainService(Context context, String serviceAction, String vin) {
        // Only re-delivers the action, VIN and notification fields to an already running service;
        // when isServiceRunning returns false nothing is started.
        if (KeepAliveManager.isServiceRunning(context, KeepAliveManager.SERVICE_CLASS_NAME)) {
            Intent intent = new Intent(context, DigitalKeyService.class);
            intent.putExtra("key_action_name", serviceAction);
            intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
            initNotificationConfig(context, intent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    public static void stopMainService(Context context) {
        AliveLogger.debug(AliveKeeper.class, "stopMainService");
        Intent intent = new Intent(context, DigitalKeyService.class);
        // stopService identifies the service by its component alone, so no extras are needed here.
        context.stopService(intent);
    }

    /**
     * 配置 famework 层 的 通知icon id
     */
    public static void configAliveNotificationIconResId(Context context, int icon) {
        AliveSettings.getInstance(context).setNotificationIconId(icon);
    }

    /**
     * 配置 framework层 的 通知 分组信息
     */
    public static void configAliveNotificationGroupInfo(Context context, String groupKey, boolean summay) {
        AliveSettings.getInstance(context).setNotificationGroup(groupKey, summay);
    }

    /**
     * 配置 framework层 的 通知id
     */
    public static void configAliveNotificationId(Context context, int resId) {
        AliveSettings.getInstance(context).setNotificationId(resId);
    }

    /**
     * 配置 framework 层的 通知 title
     */
    public static void configAliveNotificationTitle(Context context, String title) {
        AliveSettings.getInstance(context).setNotificationTitle(title);
    }

    /**
     * 配置 framework层 的 通知 action
     */
    public static void configAliveNotificationAction(Context context, String action) {
        AliveSettings.getInstance(context).setNotificationAction(action);
    }

    /**
     * 配置 framework层 的 通知 color
     */
    public static void configAliveNotificationColor(Context context, String color) {
        AliveSettings.getInstance(context).setNotificationColor(color);
    }

    /**
     * Extra names reuse the AliveSettings preference key strings for the id, icon, title, color
     * and group fields; unset values fall back to the getters' defaults, such as id 1024 and group
     * key DigitalKey.
     */
    public static void initNotificationConfig(Context context, Intent intent) {
        AliveSettings config = AliveSettings.getInstance(context);
        intent.putExtra("key_notification_id", config.getNotificationId());
        intent.putExtra("key_notification_icon_id", config.getNotificationIconId());
        intent.putExtra("key_notification_title", config.getNotificationTitle());
        intent.putExtra("key_notification_color", config.getNotificationColor());
        intent.putExtra("key_notification_group_key", config.getNotificationGroupKey());
        intent.putExtra("key_notification_group_summary", config.isNotificationGroupSummary());
    }

}
