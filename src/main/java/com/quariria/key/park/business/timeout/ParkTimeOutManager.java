/*
 * Runs three independent one-shot timeouts, for heartbeat, searching and guidance, as delayed
 * messages on a main-looper Handler. Starting a timeout queues its message, and removing it
 * cancels the pending message. When a message fires, the matching method of the current callback
 * runs on the main thread. The default callback has empty methods, so timeouts fire silently until
 * setCallBack installs a real one.
 */
package com.quariria.key.park.business.timeout;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quariria.key.components.implementation.log.LogUtils;

public class ParkTimeOutManager {

    public TimeOutCallBack callBack = new TimeOutCallBack() {
        @Override
        public void onHeartTimeOut() {

        }

        @Override
        public void onSearchingTimeOut() {

        }

        @Override
        public void onGuidanceTimeOut() {

        }
    };
    public Handler handler;
    /**
     * Delays are in milliseconds: guidance 250 s, searching 610 s, heartbeat 15 s.
     */
    public static final long TIME_GUIDANCE = 250 * 1000L;

    public static final long TIME_SEARCHING = 610 * 1000L;
    public static final long TIME_HEART = 15 * 1000L;
    /**
     * The message codes only need to differ from each other, so that removeMessages cancels one
     * timeout without touching the others.
     */
    public static final int MSG_GUIDANCE_TIME_OUT = 4099;
    public static final int MSG_RECEIVE_VEHICLE_TIME_OUT = 4097;
    public static final int MSG_SEARCHING_TIME_OUT = 4098;

    private TimeOutCallBack getCallBack() {
        return callBack;
    }

    /**
     * The handler is created on first use by whichever start or remove method comes first. Its
     * callback returns false, so each message then falls through to the base Handler's
     * handleMessage, which does nothing.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_RECEIVE_VEHICLE_TIME_OUT:
                            getCallBack().onHeartTimeOut();
                            break;
                        case MSG_SEARCHING_TIME_OUT:
                            getCallBack().onSearchingTimeOut();
                            break;
                        case MSG_GUIDANCE_TIME_OUT:
                            getCallBack().onGuidanceTimeOut();
                            break;
                        default:
                    }
                    return false;
                }
            });
        }
        return handler;
    }

    public void removeAllTimeOut() {
        LogUtils.i(this, "移除了所有的超时消息，当前线程是：" + Thread.currentThread().getName());
        removeHeartTimeOut();
        removeSearchingTimeOut();
        removeGuidanceTimeOut();
    }

    public void removeGuidanceTimeOut() {
        getHandler().removeMessages(MSG_GUIDANCE_TIME_OUT);
    }

    public void removeHeartTimeOut() {
        getHandler().removeMessages(MSG_RECEIVE_VEHICLE_TIME_OUT);
    }

    public void removeSearchingTimeOut() {
        getHandler().removeMessages(MSG_SEARCHING_TIME_OUT);
    }

    public void setCallBack(TimeOutCallBack callBack) {
        this.callBack = callBack;
    }

    public void startGuidanceTimeOut() {
        getHandler().sendEmptyMessageDelayed(MSG_GUIDANCE_TIME_OUT, TIME_GUIDANCE);
    }

    /**
     * Removes any pending heartbeat message first, so each call pushes the deadline to 15 s from
     * now and at most one heartbeat timeout is pending. The other two start methods do not do
     * this, so starting either of them twice queues two messages.
     */
    public void startHeartTimeOut() {
        removeHeartTimeOut();
        getHandler().sendEmptyMessageDelayed(MSG_RECEIVE_VEHICLE_TIME_OUT, TIME_HEART);
    }

    public void startSearchingTimeOut() {
        getHandler().sendEmptyMessageDelayed(MSG_SEARCHING_TIME_OUT, TIME_SEARCHING);
    }

    public interface TimeOutCallBack {
        void onHeartTimeOut();

        void onSearchingTimeOut();

        void onGuidanceTimeOut();
    }
}
