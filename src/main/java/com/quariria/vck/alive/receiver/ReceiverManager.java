/*
 * Singleton that registers runtime receivers for screen and Bluetooth adapter events and forwards
 * Bluetooth changes as package-local broadcasts. registerReceivers must run first: it stores a
 * weak reference to the context, which the delayed handler later uses to send the Bluetooth-on
 * broadcast. Turning off is forwarded at once, while the on state is forwarded after 100 ms
 * through the handler; screen events are only logged.
 */
package com.quariria.vck.alive.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quariria.vck.alive.util.AliveLogger;

import java.lang.ref.WeakReference;

public class ReceiverManager {

    public static ReceiverManager instance = new ReceiverManager();

    /**
     * Weak so this singleton does not keep a Context alive; once that context is collected,
     * pending delayed broadcasts are dropped.
     */
    public WeakReference<Context> contextRef;

    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AliveLogger.debug(ReceiverManager.class, action);
            // Connection-state changes are registered too but fail this check, so they are only
            // logged.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing state extra reads as 0 and falls to the default case.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        sendBroadcast(context, "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OFF");
                        AliveLogger.debug(ReceiverManager.class, "BluetoothAdapter.STATE_TURNING_OFF");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        AliveLogger.debug(ReceiverManager.class, "BluetoothAdapter.STATE_OFF");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        AliveLogger.debug(ReceiverManager.class, "BluetoothAdapter.STATE_ON");
                        Message msg = new Message();
                        msg.what = 0x101;
                        msg.obj = "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OPEN";
                        // The message code 0x101 and the String payload must match the check in
                        // the handler, which sends the broadcast 100 ms later.
                        handler.sendMessageDelayed(msg, 100);
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        AliveLogger.debug(ReceiverManager.class, "BluetoothAdapter.STATE_TURNING_ON");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        /**
         * 屏幕亮或者灭
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            AliveLogger.debug(ReceiverManager.class, intent.getAction());
            // Every case only breaks, so screen events have no effect beyond the log line.
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    break;
                case Intent.ACTION_USER_PRESENT:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Constructed with the Looper of the thread that first loads this class; a thread without a
     * Looper makes this constructor throw.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0x101 && msg.obj instanceof String) {
                String action = (String) msg.obj;
                if (contextRef.get() != null) {
                    sendBroadcast(contextRef.get(), action);
                }
            }
            // Returning false lets the default Handler.handleMessage run as well.
            return false;
        }
    });

    public static ReceiverManager getInstance() {
        return instance;
    }

    public void registerReceivers(Context context) {
        AliveLogger.debug(ReceiverManager.class, "register Receiver start...");
        // Set before either receiver is registered, so the handler never reads a null reference
        // for messages those receivers post.
        this.contextRef = new WeakReference<>(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        context.registerReceiver(screenReceiver, intentFilter);
        IntentFilter bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        bluetoothFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        context.registerReceiver(bluetoothReceiver, bluetoothFilter);
    }

    public void unregisterReceivers(Context context) {
        // Each receiver must have been registered on this context, since unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
        }
        if (bluetoothReceiver != null) {
            context.unregisterReceiver(bluetoothReceiver);
        }
    }

    private void sendBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        // 必须设置要发送广播接收者的包名
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
