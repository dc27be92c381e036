/*
 * Builds the ongoing notification for a keep-alive service from a NotificationData model. The
 * model's title, icon, subtitle and extra become the title, small icon, accent color and tap
 * action. On API 26 and above, outside debug mode, it first creates a low-importance channel named
 * after the title.
 */
package com.quariria.vck.alive.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.quariria.vck.alive.DebugFlags;
import com.quariria.vck.alive.data.NotificationData;

import androidx.core.app.NotificationCompat;

public class NotificationBuilder {

    public static NotificationBuilder instance = new NotificationBuilder();

    public static NotificationBuilder getInstance() {
        return instance;
    }

    public Notification buildNotification(Service service, NotificationData dataModel) {
        NotificationCompat.Builder builder;
        // In debug mode the builder gets no channel id, and the channel setup below is also
        // skipped.
        if (DebugFlags.DEBUG) {
            builder = new NotificationCompat.Builder(service);
        } else {
            builder = new NotificationCompat.Builder(service, "com.quariria.notification.channel");
        }
        builder.setSmallIcon(dataModel.getIcon());
        builder.setContentTitle(dataModel.getTitle());
        builder.setContentText("保活服务运行中");
        // Ongoing and non-auto-cancel keep the notification in place when swiped or tapped;
        // onlyAlertOnce stops re-posts from sounding again.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setOnlyAlertOnce(true);
        // 颜色格式为 #RRGGBB
        String color = dataModel.getSubtitle();
        // Only seven-character strings such as #1E88E5 are parsed; an empty or #AARRGGBB value is
        // ignored, and a seven-character string that parseColor rejects, such as #GGGGGG, is
        // swallowed so the notification has no accent color.
        if (!TextUtils.isEmpty(color) && color.length() == 7) {
            try {
                builder.setColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
            }
        }
        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            // Callers receive null when the system returns no NotificationManager.
            return null;
        }
        if (!DebugFlags.DEBUG) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence channelName = dataModel.getTitle();
                NotificationChannel notificationChannel = new NotificationChannel("com.quariria.notification.channel", channelName, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription("正在运行...");
                // Re-creating an existing channel id updates its name and description but keeps
                // the importance it was first created with.
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId("com.quariria.notification.channel");
            }
        }
        builder.setContentIntent(createContentIntent(service, dataModel.getExtra()));
        getInstance().applyDefaults(builder);
        return builder.build();
    }

    private PendingIntent createContentIntent(Context context, String extra) {
        String action = TextUtils.isEmpty(extra) ? "com.quariria.notification.ACTION" : extra;
        Intent newIntent = new Intent(action);
        newIntent.setPackage(context.getPackageName());
        // FLAG_IMMUTABLE exists from API 23, so older versions pass no flags.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        return PendingIntent.getActivity(context, 0, newIntent, flags);
    }

    private void applyDefaults(NotificationCompat.Builder builder) {
    }
}
