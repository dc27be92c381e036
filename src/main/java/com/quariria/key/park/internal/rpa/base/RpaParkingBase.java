/*
 * Runs three parking watchdog timers (heartbeat, vehicle search and guidance) as delayed messages
 * on a main-looper Handler. The start methods post a timer's message and the remove methods cancel
 * it. When a timer expires, the handler calls the subclass's onProcessParkingStop with a stop
 * code: 10070 for the heartbeat, and 10042 for search or guidance. The handler and the config are
 * both created lazily on first use. Subclasses supply cancelling, status intake, touch state and
 * disconnect handling.
 */
package com.quariria.key.park.internal.rpa.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.rpa.config.QuaririaParkConfig;

public abstract class RpaParkingBase {

    /**
     * 心跳指令超时，15s
     */
    public static final long TIME_HEART = 15000;
    /**
     * 找车超时
     */
    public static final long TIME_SEARCHING = 610000;
    /**
     * 导航超时
     */
    public static final long TIME_GUIDANCE = 250000;
    /**
     * The three message ids are 4097, 4098 and 4099. Because they differ, removeMessages for one
     * timer leaves the other two pending.
     */
    public static final int MSG_RECEIVE_VEHICLE_TIME_OUT = 4097;
    public static final int MSG_SEARCHING_TIME_OUT = MSG_RECEIVE_VEHICLE_TIME_OUT + 1;
    public static final int MSG_GUIDANCE_TIME_OUT = MSG_RECEIVE_VEHICLE_TIME_OUT + 2;
    public Handler handler;
    public QuaririaParkConfig parkConfig;

    /**
     * The handler is built on the first call, so timer callbacks always run on the main thread.
     * Returning false only reports the message as unhandled, and the switch cases have already run
     * by then.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_RECEIVE_VEHICLE_TIME_OUT:
                            LogUtils.i(this, "receive beat heart time out");
                            // Only a missed heartbeat maps to 10070.
                            onProcessParkingStop(10070);
                            break;
                        case MSG_SEARCHING_TIME_OUT:
                        // Search and guidance expiry share 10042, so the stop handler cannot tell
                        // them apart by code.
                        case MSG_GUIDANCE_TIME_OUT:
                            onProcessParkingStop(10042);
                            break;
                    }
                    return false;
                }
            });
        }
        return handler;
    }

    public QuaririaParkConfig getConfig() {
        if (parkConfig == null) {
            parkConfig = new QuaririaParkConfig();
        }
        return parkConfig;
    }

    /**
     * Clears all three timers, so no stop callback fires from a timer that was started before the
     * reset.
     */
    public void onProcessParkReset() {
        removeHeartTimeOut();
        removeSearchingTimeOut();
        removeGuidanceTimeOut();
    }

    public abstract void cancelParking();

    public abstract void onProcessParkingStop(int errorCode);

    public abstract void onReceiveStatus(byte[] status);

    public void removeGuidanceTimeOut() {
        LogUtils.i(this, "enter remove guidance time out");
        getHandler().removeMessages(MSG_GUIDANCE_TIME_OUT);
    }

    public void removeHeartTimeOut() {
        getHandler().removeMessages(MSG_RECEIVE_VEHICLE_TIME_OUT);
    }

    public void removeSearchingTimeOut() {
        LogUtils.i(this, "enter remove searching time out");
        getHandler().removeMessages(MSG_SEARCHING_TIME_OUT);
    }

    public abstract void setEffectivelyTouching(boolean isEffectivelyTouching);

    public void startGuidanceTimeOut() {
        LogUtils.i(this, "enter start guidance time out");
        // This does not remove an earlier guidance message first, so each call schedules one more
        // expiry 250000 ms later.
        getHandler().sendEmptyMessageDelayed(MSG_GUIDANCE_TIME_OUT, TIME_GUIDANCE);
    }

    /**
     * 开始心跳包超时监听
     */
    public void startHeartTimeOut() {
        // Removing first makes each call restart the 15000 ms window. Each heartbeat that arrives
        // in time pushes the expiry back, and the stop comes only after 15 s with no heartbeat.
        removeHeartTimeOut();
        getHandler().sendEmptyMessageDelayed(MSG_RECEIVE_VEHICLE_TIME_OUT, TIME_HEART);
    }

    /**
     * 开始找车超时计时
     */
    public void startSearchingTimeOut() {
        LogUtils.i(this, "enter start searching time out");
        getHandler().sendEmptyMessageDelayed(MSG_SEARCHING_TIME_OUT, TIME_SEARCHING);
    }

    public abstract void onVehicleDisconnect();
}
