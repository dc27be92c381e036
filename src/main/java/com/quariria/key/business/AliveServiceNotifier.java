/*
 * Tells a separate keep-alive receiver about connection progress by broadcasts: start, success,
 * failure, manual or automatic disconnect, and a heartbeat. Each notifier checks its Context,
 * builds an Intent with its own action, adds the VIN extra where one is given, restricts delivery
 * to the package from resolveTargetPackage and sends it. That package name comes from a reflected
 * no-argument call on the Context, whose class and method names decodeString rebuilds from the
 * shared encodedData array.
 */
package com.quariria.key.business;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.DKString;

import lombok.SneakyThrows;

public class AliveServiceNotifier {

    /**
     * Source bytes for decodeString; resolveTargetPackage also reads fixed entries of it as seeds,
     * so changing any byte changes the rebuilt names.
     */
    public static byte[] encodedData = {124, 49, 125, 54, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62,
            -29, -52, -7, -14, 7, -27, -4, -6, -23, 28, -25, -10, -16, 2, -14, -6, 15, -27, -20, 0};

    public static final int maxRetry = 72;

    // 通知保活服务，开始进入连接阶段
    public static void notifyStartConnect(Context context, String vin) {
        // Logged before the null check, so an attempt shows up even when nothing is sent; a null
        // VIN is still broadcast.
        LogUtils.d(AliveServiceNotifier.class, "开始连接:" + DKString.captchaString(vin));

        if (context == null) {
            LogUtils.d(AliveServiceNotifier.class, "数据异常，Context is null");
            return;
        }

        Intent intent = new Intent("com.quariria.vck.alive.service.ACTION_START_CONNECT");
        intent.setPackage(resolveTargetPackage(context));
        intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
        context.sendBroadcast(intent);
    }

    public static void notifyConnectSuccess(Context context, String vin) {
        LogUtils.d(AliveServiceNotifier.class, "车辆连接成功，同步信息给保活服务...");

        if (context == null) {
            LogUtils.d(AliveServiceNotifier.class, "数据异常，Context is null");
            return;
        }

        Intent intent = new Intent("com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS");

        intent.setPackage(resolveTargetPackage(context));
        intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
        context.sendBroadcast(intent);
    }

    public static void sendHeartbeat(Context context) {
        if (context == null) {
            // Only here is a missing Context logged at error level; the heartbeat carries no VIN.
            LogUtils.e(AliveServiceNotifier.class, "数据异常，Context is null");
            return;
        }

        Intent intent = new Intent("com.quariria.vck.alive.service.ACTION_SDK_HEARTBEAT");
        intent.setPackage(resolveTargetPackage(context));
        context.sendBroadcast(intent);
    }

    public static void notifyConnectFailed(Context context, String vin) {
        LogUtils.d(AliveServiceNotifier.class, "连接未成功，更新到保活服务...");

        if (context == null) {
            LogUtils.d(AliveServiceNotifier.class, "数据异常，Context is null");
            return;
        }

        Intent intent = new Intent("com.quariria.vck.alive.service.ACTION_CONNECT_FAILED");
        intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
        intent.setPackage(resolveTargetPackage(context));
        context.sendBroadcast(intent);
    }

    public static void notifyManualDisconnect(Context context, String vin) {
        LogUtils.d(AliveServiceNotifier.class, "手动断开车辆连接，通知保活服务移除监听列表...");

        // Only this notifier also refuses a null or empty VIN, so a manual disconnect never goes
        // out without one.
        if (context == null || TextUtils.isEmpty(vin)) {
            LogUtils.d(AliveServiceNotifier.class, "数据异常，不通知保活服务");
            return;
        }

        Intent intent = new Intent("com.quariria.vck.alive.service.ACTION_DISCONNECT_MANUAL");
        intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
        intent.setPackage(resolveTargetPackage(context));
        context.sendBroadcast(intent);
    }

    public static void notifyAutoDisconnect(Context context, String vin) {
        LogUtils.d(AliveServiceNotifier.class, "车辆被动断开连接，通知保活服务...");

        if (context == null) {
            LogUtils.d(AliveServiceNotifier.class, "数据异常，Context is null");
            return;
        }

        Intent intent = new Intent("com.quariria.vck.alive.service.ACTION_DISCONNECT_AUTO");
        intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
        intent.setPackage(resolveTargetPackage(context));
        context.sendBroadcast(intent);
    }

    // 通过反射取得广播的目标包名
    @SneakyThrows
    private static String resolveTargetPackage(Context context) {
        try {
            byte classSeed = (byte) (encodedData[5] - 1);
            Class<?> targetClass = Class.forName(decodeString(classSeed, classSeed, (byte) -classSeed));
            byte methodSeed = encodedData[38];
            // Null parameter types and null arguments pick and call a no-argument method on the
            // Context, whose result is cast to String.
            return (String) targetClass.getMethod(decodeString(methodSeed, methodSeed, (byte) -encodedData[4]), (Class<?>[]) null)
                    .invoke(context, (Object[]) null);
        } catch (Throwable e) {
            // Errors raised inside the reflected method arrive wrapped, so the cause is rethrown;
            // anything without a cause is rethrown as is, and @SneakyThrows lets checked ones
            // escape undeclared.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    // 从 encodedData 中还原字符串
    public static String decodeString(byte lengthSeed, byte startSeed, byte offsetSeed) {
        // The first byte is 103 - 6*startSeed, and each later byte is the previous one minus the
        // next encodedData entry minus 8, reading from index offsetSeed + 5 on; e.g. startSeed 2
        // gives 91, and a next entry of 10 would give 91 - 10 - 8 = 73.
        int value = 103 - startSeed * 6;
        int position = offsetSeed + 4;
        byte[] data = encodedData;
        // Length is 9*lengthSeed + 14, e.g. 32 for a seed of 2; a seed of -2 or lower throws
        // NegativeArraySizeException.
        int length = lengthSeed * 9 + 14;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            value = value - position - 8;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            position++;
            if (index == last) {
                // The hibyte form with 0 turns each byte into the char of its unsigned value, 0 to
                // 255.
                return new String(out, 0);
            }
            index++;
            value = value - data[position] - 8;
        }
    }

}
