/*
 * Keeps the digital-key process alive as a sticky foreground service. Each start builds its
 * notification from the intent's extras, falling back to NotificationData defaults, and records
 * the action and VIN. Broadcast receivers are registered in onCreate and unregistered in
 * onDestroy, so they live exactly as long as the service.
 */
package com.quariria.vck.alive.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quariria.vck.alive.config.AliveSettings;
import com.quariria.vck.alive.data.NotificationData;
import com.quariria.vck.alive.notification.NotificationBuilder;
import com.quariria.vck.alive.receiver.ReceiverManager;
import com.quariria.vck.alive.util.AliveLogger;

/**
 * @desc: 保活主服务. Runs in the foreground with the notification that AliveKeeper configures in the
 * start intent, and forwards screen and Bluetooth broadcasts through ReceiverManager while it runs.
 */
public class DigitalKeyService extends Service {

    /**
     * Intent extra holding the connection VIN, which is stored in vin and logged.
     */
    public static final String EXTRA_CONNECTION_VIN = "com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN";

    public String action;
    public String vin;

    @Override
    public void onCreate() {
        super.onCreate();
        ReceiverManager.getInstance().registerReceivers(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationData data = new NotificationData();
        // After the system restarts a START_STICKY service, the intent can be null; the
        // notification then uses NotificationData defaults.
        if (intent != null) {
            action = intent.getStringExtra("key_action_name");
            vin = intent.getStringExtra(EXTRA_CONNECTION_VIN);
            data.setNotificationId(intent.getIntExtra("key_notification_id", data.getNotificationId()));
            data.setIcon(intent.getIntExtra("key_notification_icon_id", data.getIcon()));
            String title = intent.getStringExtra("key_notification_title");
            // A missing title keeps the default rather than being set to null.
            if (title != null) {
                data.setTitle(title);
            }
            data.setSubtitle(intent.getStringExtra("key_notification_color"));
        }
        // Applied on every start, including a null intent.
        data.setExtra(AliveSettings.getInstance(this).getNotificationAction());
        AliveLogger.debug(DigitalKeyService.class, "onStartCommand action: " + action + ", vin: " + vin);
        Notification notification = NotificationBuilder.getInstance().buildNotification(this, data);
        // Foreground status is requested only when a notification was built; otherwise the service
        // runs in the background.
        if (notification != null) {
            startForeground(data.getNotificationId(), notification);
        }
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from onCreate before the service goes away.
        ReceiverManager.getInstance().unregisterReceivers(this);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }
}
