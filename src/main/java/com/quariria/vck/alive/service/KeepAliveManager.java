/*
 * Checks whether a service is running by scanning the ActivityManager running-service list for an
 * exact class-name match. SERVICE_CLASS_NAME gives the name to pass in for DigitalKeyService.
 */
package com.quariria.vck.alive.service;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * @desc: 保活服务状态查询
 */
public class KeepAliveManager {

    /**
     * Fully qualified class name, the same form that isServiceRunning compares against.
     */
    public static final String SERVICE_CLASS_NAME = DigitalKeyService.class.getName();

    /**
     * Whether a service of this app with the given class name is running.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for the whole list. A missing manager or a missing list gives
        // false rather than an error.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
