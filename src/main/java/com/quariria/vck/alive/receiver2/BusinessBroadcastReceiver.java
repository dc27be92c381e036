/*
 * Handles broadcasts that carry an int actionType extra and dispatches on it: 1 tries to reconnect
 * a found car, 2 asks a helper to disconnect, and 32 forwards a log line sent by
 * AliveLogger.sendLog. Nothing runs while AliveSettings reports monitoring as off. The connect and
 * disconnect paths reach helper classes by reflection using class names, so a missing class or
 * method is caught and logged rather than thrown. For type 1, the reflected helper is asked first.
 * Only if it declines, and the car's MAC is among the adapter's bonded devices, are the
 * onVehicleFind hooks called for subclasses to override.
 */
package com.quariria.vck.alive.receiver2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quariria.vck.alive.config.AliveSettings;
import com.quariria.vck.alive.util.AliveLogger;

import java.lang.reflect.Method;
import java.util.Set;

public class BusinessBroadcastReceiver extends BroadcastReceiver {
    /**
     * The same action string that AliveLogger.sendLog broadcasts with.
     */
    public static final String ACTION_VEHICLE_BUSINESS = "com.quariria.vck.alive.service.ACTION_VEHICLE_BUSINESS";

    public final static String KEY_ACTION_TYPE = "actionType";
    public final static int ACTION_TYPE_CONNECT = 1;
    public final static int ACTION_TYPE_DISCONNECT = 2;
    /**
     * Matches the actionType 32 that AliveLogger.sendLog puts on its log intents.
     */
    public final static int ACTION_TYPE_ALIVE_LOG = 32;

    public long preBleFindTimestamp = 0;

    @Deprecated
    public void onVehicleFind(String vin) {

    }

    @Deprecated
    public void onVehicleFind(Context context, String vin, String mac) {

    }

    /**
     * Empty hook for subclasses. onReceive calls it with the application context when a bonded
     * match is found, before the two deprecated overloads.
     */
    public void onVehicleFind(Context context, String vin) {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!AliveSettings.getInstance(context).isMonitorEnabled()) {
            return;
        }
        // A missing actionType reads as -1 and matches none of the three branches, so the intent
        // is ignored.
        if (ACTION_TYPE_CONNECT == intent.getIntExtra(KEY_ACTION_TYPE, -1)) {
            AliveLogger.info(BusinessBroadcastReceiver.class, "on scan find car ！！！！");
            String vin = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
            String mac = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_BLE_MAC");

            // These device flags are only written to the log below; they do not change the
            // decision.
            boolean isOppo = intent.getBooleanExtra("com.quariria.vck.alive.service.key.oppo", false);
            boolean isVivo = intent.getBooleanExtra("com.quariria.vck.alive.service.key.vivo", false);
            boolean isXiaomi = intent.getBooleanExtra("com.quariria.vck.alive.service.key.xiaomi", false);
            // A true result from the reflected tryToConnect ends handling here and no hook is
            // called. False, a non-Boolean result or a reflection failure falls through to the
            // bond check.
            if (canReconnectSelf(context, vin)) {
                AliveLogger.info(BusinessBroadcastReceiver.class, "do nothing ！！！！");
                return;
            }
            if (canConnect(context, mac)) {
                AliveLogger.info(BusinessBroadcastReceiver.class, "isOppo==" + isOppo + "------"
                        + "isVivo==" + isVivo + "------"
                        + "isXiaomi==" + isXiaomi);
                onVehicleFind(context.getApplicationContext(), vin);
                onVehicleFind(vin);
                // A null MAC reaches the deprecated three-argument hook as an empty string.
                onVehicleFind(context.getApplicationContext(), vin, mac == null ? "" : mac);
            } else {
                AliveLogger.error(BusinessBroadcastReceiver.class, "未发现手机端配对记录，无法发起重连.");
                // do nothing
            }

        } else if (ACTION_TYPE_DISCONNECT == intent.getIntExtra(KEY_ACTION_TYPE, -1)) {
            AliveLogger.info(BusinessBroadcastReceiver.class, "on scan find car ！！！！");
            String vin = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
            disconnectSelf(context, vin);
        } else if (ACTION_TYPE_ALIVE_LOG == intent.getIntExtra(KEY_ACTION_TYPE, -1)) {
            // The level defaults to Log.DEBUG when the extra is absent.
            int level = intent.getIntExtra("alive_action_log_level", Log.DEBUG);
            String tag = intent.getStringExtra("alive_action_log_tag");
            String msg = intent.getStringExtra("alive_action_log_msg");
            invokeAliveLog(level, tag, msg);
        }


    }

    private void invokeAliveLog(int level, String tag, String msg) {
        // The prefix is added even when tag is null, giving "Alive-Process: null".
        tag = "Alive-Process: " + tag;
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        String methodName;
        // INFO maps to the method "i" and ERROR to "e". Every other level, WARN and VERBOSE
        // included, falls back to "d".
        switch (level) {
            case Log.INFO:
                methodName = "i";
                break;
            case Log.ERROR:
                methodName = "e";
                break;
            case Log.DEBUG:
            default:
                methodName = "d";
                break;

        }
        try {
            Class logClass = Class.forName("com.quariria.key.components.implementation.log.LogUtils");
            // The target must declare a method of that name taking (Object, String). invoke gets
            // the Class object as receiver, which is ignored only for a static method.
            Method method = logClass.getDeclaredMethod(methodName, Object.class, String.class);
            method.setAccessible(true);
            method.invoke(logClass, tag, msg);
        } catch (Exception e) {
            // Failures go straight to Log.e rather than AliveLogger, so this path never sends
            // another log broadcast.
            Log.e(tag, "Exception throw in `" + "BusinessBroadcastReceiver.java" + "`:" + e.toString());
        }
    }

    private boolean canReconnectSelf(Context context, String vin) {
        boolean result = false;
        try {
            Class classType = Class.forName("com.quariria.key.alive.AliveToConnectHelper");
            Method method = classType.getDeclaredMethod("tryToConnect", Context.class, String.class);
            // A missing class or method, or an exception thrown inside the call, lands in the
            // catch and leaves result false.
            Object object = method.invoke(classType, context, vin);
            // Only a Boolean return value is used; null or any other type leaves result false.
            if (object instanceof Boolean) {
                result = (boolean) object;
            }
        } catch (Exception e) {
            result = false;
            // Passing the receiver instance, not its Class, selects AliveLogger's Object-varargs
            // overload. The default tag is used and the instance's toString leads the message.
            AliveLogger.error(BusinessBroadcastReceiver.this, "reflect to AliveToConnectHelper failed !!!" + e.toString());
        }
        return result;
    }

    private void disconnectSelf(Context context, String vin) {
        try {
            Class classType = Class.forName("com.quariria.key.alive.AliveToConnectHelper");
            Method method = classType.getDeclaredMethod("tryToDisConnect", Context.class, String.class);
            // Any return value is ignored; failures are only logged.
            method.invoke(classType, context, vin);
        } catch (Exception e) {
            AliveLogger.error(BusinessBroadcastReceiver.this, "reflect to AliveToConnectHelper failed !!!" + e.toString());
        }
    }

    private boolean canConnect(Context context, String mac) {
        // Returns false when there is no Bluetooth service, no adapter or an empty MAC.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if(bluetoothManager == null){
            return false;
        }
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (TextUtils.isEmpty(mac) || adapter == null) {
            return false;
        }

        boolean isDevicePaired = false;

        Set<BluetoothDevice> bondedDevice = adapter.getBondedDevices();
        for (BluetoothDevice scannedDevice : bondedDevice) {
            if (scannedDevice.getAddress() == null) continue;

            // Both sides are compared without colons and in upper case, so "aa:bb:cc:dd:ee:ff"
            // matches a bonded "AA:BB:CC:DD:EE:FF" as "AABBCCDDEEFF".
            String device = scannedDevice.getAddress().replace(":", "").toUpperCase();
            mac = mac.replace(":", "").toUpperCase();

            isDevicePaired = !TextUtils.isEmpty(device)
                    && device.equals(mac);

            if (isDevicePaired) {
                break;
            }
        }
        // A bonded match still gives false while the adapter is switched off.
        if (!isDevicePaired || !adapter.isEnabled()) {
            return false;
        } else {
            return true;
        }
    }
}
