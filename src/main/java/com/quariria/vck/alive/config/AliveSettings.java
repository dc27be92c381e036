/*
 * Persists the keep-alive options in a private SharedPreferences file through a lazily created
 * singleton. Each setter writes its value with apply, which updates the in-memory values at once
 * and writes the file in the background, so a getter called right after sees the new value. Each
 * getter supplies its own default when the key is absent, so an option that was never configured
 * still yields a usable value.
 */
package com.quariria.vck.alive.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.quariria.vck.alive.R;

import java.util.HashSet;
import java.util.Set;

public class AliveSettings {
    /**
     * The file name and keys are the lookup names of stored values; renaming one leaves data saved
     * under the old name unread.
     */
    public static final String PREFS_FILE = "dk_keep_alive.sp";

    public static final String KEY_VEHICLE_VIN_SET = "key_vehicle_vin_set";
    public static final String KEY_ENABLE_MONITOR = "key_enable_monitor";

    private static final String KEY_NOTIFICATION_TITLE = "key_notification_title";
    private static final String KEY_NOTIFICATION_CONTENT = "key_notification_content";
    private static final String KEY_NOTIFICATION_COLOR = "key_notification_color";
    private static final String KEY_NOTIFICATION_ID = "key_notification_id";
    private static final String KEY_NOTIFICATION_ICON_ID = "key_notification_icon_id";
    private static final String KEY_NOTIFICATION_ACTION = "key_notication_action";
    private static final String KEY_NOTIFICATION_GROUP_KEY = "key_notification_group_key";
    private static final String KEY_NOTIFICATION_GROUP_SUMMARY = "key_notification_group_summary";

    /**
     * Opened once in the constructor; all getters and setters share this one file.
     */
    public SharedPreferences prefs;
    public static AliveSettings instance;

    public AliveSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Created on the first call only; later calls ignore their context argument and return the
     * same object.
     */
    public static AliveSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AliveSettings(context);
        }
        return instance;
    }

    public void setNotificationId(int notificationId) {
        prefs.edit().putInt(KEY_NOTIFICATION_ID, notificationId).apply();
    }

    public int getNotificationId() {
        return prefs.getInt(KEY_NOTIFICATION_ID, 1024);
    }

    public void setNotificationIconId(int iconResId) {
        prefs.edit().putInt(KEY_NOTIFICATION_ICON_ID, iconResId).apply();
    }

    public int getNotificationIconId() {
        return prefs.getInt(KEY_NOTIFICATION_ICON_ID, R.drawable.ic_dk_notification);
    }

    public void setNotificationAction(String action) {
        prefs.edit().putString(KEY_NOTIFICATION_ACTION, action).apply();
    }

    public String getNotificationAction() {
        return prefs.getString(KEY_NOTIFICATION_ACTION, "com.quariria.notification.ACTION");
    }


    public void setNotificationColor(String color) {
        prefs.edit().putString(KEY_NOTIFICATION_COLOR, color).apply();
    }

    public String getNotificationColor() {
        return prefs.getString(KEY_NOTIFICATION_COLOR, "");
    }

    public String getNotificationContent() {
        return prefs.getString(KEY_NOTIFICATION_CONTENT, "");
    }

    public void setNotificationTitle(String title) {
        prefs.edit().putString(KEY_NOTIFICATION_TITLE, title).apply();
    }

    public String getNotificationTitle() {
        return prefs.getString(KEY_NOTIFICATION_TITLE, "数字钥匙");
    }

    public Set<String> getVehicleVinSet() {
        // A fresh empty HashSet is returned when nothing was stored; a stored set should be
        // treated as read-only under the SharedPreferences contract, so changes go through
        // setVehicleVinSet with a new set.
        return prefs.getStringSet(KEY_VEHICLE_VIN_SET, new HashSet<String>());
    }

    public void setVehicleVinSet(Set<String> vinSet) {
        prefs.edit().putStringSet(KEY_VEHICLE_VIN_SET, vinSet).apply();
    }

    public boolean isMonitorEnabled() {
        // Defaults to true, so monitoring counts as enabled until setMonitorEnabled(false) is
        // stored.
        return prefs.getBoolean(KEY_ENABLE_MONITOR, true);
    }

    public void setMonitorEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLE_MONITOR, enabled).apply();
    }

    public void setNotificationGroup(String key, boolean isSummary) {
        // The key and the summary flag are written by two separate apply calls, each with its own
        // edit.
        prefs.edit().putString(KEY_NOTIFICATION_GROUP_KEY, key).apply();
        prefs.edit().putBoolean(KEY_NOTIFICATION_GROUP_SUMMARY, isSummary).apply();
    }

    public String getNotificationGroupKey() {
        return prefs.getString(KEY_NOTIFICATION_GROUP_KEY, "DigitalKey");
    }

    public boolean isNotificationGroupSummary() {
        return prefs.getBoolean(KEY_NOTIFICATION_GROUP_SUMMARY, true);
    }

}
