/*
 * Sends a keep-alive heartbeat through AliveServiceNotifier every 15 seconds on a java.util.Timer.
 * start replaces any running timer, and stopTimer cancels it.
 */
package com.quariria.key.alive;

import android.content.Context;

import com.quariria.key.business.AliveServiceNotifier;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 保活心跳定时器类 <br>
 *
 */
public final class KeepAliveTimer {

    public WeakReference<Context> contextRef;
    public TimerTask timerTask;
    public Timer timer;

    public static WeakReference getContextRef(KeepAliveTimer keepAliveTimer) {
        return keepAliveTimer.contextRef;
    }

    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = null;
        timer = null;
    }

    public final void start(final Context context) {
        // The context is held weakly so the timer does not keep it alive; once it is collected,
        // the task passes null to sendHeartbeat.
        contextRef = new WeakReference<>(context);
        // The previous timer is cancelled first, so repeated start calls leave only one heartbeat
        // running.
        stopTimer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                AliveServiceNotifier.sendHeartbeat((Context) getContextRef(KeepAliveTimer.this).get());
            }
        };
        timer = new Timer();
        // 15秒更新一次心跳
        timer.schedule(timerTask, 0, 15 * 1000);
    }

}
