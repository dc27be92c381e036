/*
 * Foreground service that owns the NettyClient connection and turns its push messages into system
 * notifications. onCreate builds Gson and, on Android O and later, the push and service channels
 * before the first startForeground. onStartCommand reads the server list, customer id and token
 * from the "data" bundle, connects, and registers this service as the message callback. Each
 * incoming message goes to the handler as what 256, is parsed into a NotifyMessage, posted as a
 * notification and answered with a reply carrying its sequence id. Bound clients use the AIDL stub
 * to add or remove listeners and send messages through the same NettyClient singleton.
 */
package com.galrato.library.netty;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.galrato.library.netty.message.NettyMessageFactory;
import com.galrato.library.netty.message.NotifyMessage;
import com.galrato.library.netty.message.RespNotifyMessage;
import com.tencent.mars.xlog.Log;

import androidx.core.app.NotificationCompat;

import app.netty.connect.MessageListener;
import app.netty.connect.LocalMessageListener;
import app.netty.connect.NettyClient;

import java.util.ArrayList;

/**
 * Netty长连接服务
 */
public class NettyService extends Service implements LocalMessageListener {
    private static final String TAG = NettyService.class.getSimpleName();

    private Gson gson;

    /**
     * Push notifications use ids from baseId to baseId + 255, which never reach 0x1100, the
     * foreground notification id.
     */
    private int baseId = 0x1000;
    private int notifyId = baseId;
    private NotificationManager notificationManager;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the service; notification and reply work happen on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 消息通知
            if(256 == msg.what) {
                BaseMessage iotMessage = (BaseMessage) msg.obj;

                Intent intent = new Intent();
                intent.setAction("com.galrato.eintelligent.message.activity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Gson returns null for a null or empty body, and such a message gets neither a
                // notification nor a reply.
                NotifyMessage notifyMessage = gson.fromJson(iotMessage.getBody(), NotifyMessage.class);
                if (notifyMessage == null) {
                    return;
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(NettyService.this, "push_id");
                builder.setSmallIcon(R.mipmap.logo);
                // Priority 0 is the default level, and defaults -1 turns on sound, vibration and
                // lights.
                builder.setPriority(0);
                builder.setDefaults(-1);
                builder.setContentTitle(notifyMessage.getTitle());
                builder.setContentText(notifyMessage.getContent());

                // Every notification uses request code baseId with an equal intent, so they share
                // one PendingIntent; FLAG_UPDATE_CURRENT refreshes it, and FLAG_IMMUTABLE is
                // required from Android 12 on.
                builder.setContentIntent(PendingIntent.getActivity(NettyService.this, baseId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                builder.setAutoCancel(true);
                notificationManager.notify(notifyId, builder.build());
                // Wraps after 256 ids: 0x10FF is followed by 0x1100, which resets to 0x1000, so
                // the 257th notification replaces the first.
                notifyId++;
                if(notifyId >= baseId + 256) { //只保留256个通知
                    notifyId = baseId;
                }

                //消息通知回复
                sendRespNotify(iotMessage.getSequenceId(), notifyMessage.getType());
            }
        }
    };

    /**
     * Each call goes straight to the NettyClient singleton, so the listeners and sends of all
     * bound clients share one connection.
     */
    private final app.netty.connect.NettyService.Stub binder = new app.netty.connect.NettyService.Stub() {
        @Override
        public void registerListener(MessageListener listener) throws RemoteException {
            Log.d(TAG, "registerMessageListener");
            NettyClient.getInstance().addMessageListener(listener);
        }

        @Override
        public void unregisterListener(MessageListener listener) throws RemoteException {
            Log.d(TAG, "removeMessageListener");
            NettyClient.getInstance().removeMessageListener(listener);
        }

        @Override
        public boolean sendMessage(BaseMessage cmd) throws RemoteException {
            Log.d(TAG, "sendCmd");
            return NettyClient.getInstance().sendMessage(cmd);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "NettyService OnCreate");

        gson = new Gson();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String pushId = "push_id";
            String pushName = "推送消息";
            // Channel ids must match the ones the builders pass: "push_id" for messages and
            // "service_id" for the low-importance foreground notice.
            NotificationChannel channel = new NotificationChannel(pushId, pushName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 100, 200});
            notificationManager.createNotificationChannel(channel);

            String serviceId = "service_id";
            String serviceName = "车辆服务";
            NotificationChannel serviceChannel = new NotificationChannel(serviceId, serviceName, NotificationManager.IMPORTANCE_LOW);
            serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            serviceChannel.setShowBadge(false);
            serviceChannel.enableVibration(false);
            notificationManager.createNotificationChannel(serviceChannel);
        }

        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "NettyService onDestroy");

        // Detaches this service as the callback before stopping the client, then drops messages
        // already queued on the handler, so no notification is posted after the service is gone.
        NettyClient.getInstance().setMessageCallback(null);
        NettyClient.getInstance().stop();

        handler.removeCallbacksAndMessages(null);

        stopForeground(true);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "NettyService onStartCommand: " + intent);

        if(intent != null) {
            Bundle bundle = intent.getBundleExtra("data");
            // The extras must hold a "data" bundle with these keys; START_REDELIVER_INTENT has the
            // system redeliver this intent after the process is killed, so the connection is made
            // again with the same values.
            ArrayList serverList = bundle.getParcelableArrayList("serverList");
            int customerId = bundle.getInt("customerId");
            String customerToken = bundle.getString("token");

            NettyClient.getInstance().connect(serverList, customerId, customerToken);
            NettyClient.getInstance().setMessageCallback(this);
        }

        // Repeated on each start; startForeground with the same id 0x1100 updates the existing
        // notice.
        startForegroundNotification();

        return START_REDELIVER_INTENT;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 启动前台通知
     */
    private void startForegroundNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(NettyService.this, "service_id");
        builder.setSmallIcon(R.mipmap.logo);
        builder.setPriority(-1);
        builder.setContentText(getString(R.string.netty_service_notify));
        builder.setAutoCancel(true);

        startForeground(0x1100, builder.build());
    }

    private void sendRespNotify(long sequenceId, int type) {
        // The reply echoes the incoming sequence id and notify type, along with the client's
        // customer id.
        RespNotifyMessage message = new RespNotifyMessage(NettyClient.getInstance().getCustomerId(), type); //消息类型
        BaseMessage iotMessage = NettyMessageFactory.makeRespNotifyMessage(message, sequenceId);
        NettyClient.getInstance().sendMessage(iotMessage);
    }

    @Override
    public void onMessage(BaseMessage iotMessage) {
        // Moves the message onto the handler's thread as what 256, the only value handleMessage
        // acts on.
        Message msg = handler.obtainMessage(256, iotMessage);
        handler.sendMessage(msg);
    }

}
