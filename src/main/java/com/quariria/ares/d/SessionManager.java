/*
 * Tracks application sessions from activity lifecycle callbacks by counting created and started
 * activities. When the started count falls to zero, it reloads the remote config and posts a
 * delayed task that closes, records and drops the session after 30 seconds. A start before then
 * cancels that task, and a start after it creates a fresh session. A session is also closed and
 * recorded at once when the created count falls to zero. Closed sessions reach analytics only
 * through recordSession.
 */
package com.quariria.ares.d;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.quariria.ares.analytics.AresManagerImpl;
import com.quariria.ares.log.Logger;
import com.quariria.ares.core.AnalyticsService;
import com.quariria.ares.core.AresFacade;
import com.quariria.ares.core.SdkConfig;

// session控制器
public class SessionManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Delay before the background task closes the session once no started activity is counted.
     */
    public static final long RELOAD_DELAY_MILLIS = 30 * 1000;
    public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000;

    public SdkConfig config;
    public Session session;
    public Handler handler = new Handler();
    /**
     * Holds the last value passed to onForegroundChanged: true after the started count reached
     * zero, false after any start; it starts true so that the first start counts as a change.
     */
    public boolean foreground = true;
    public int createdCount;
    public int startedCount;
    public boolean firstActivityStopped;
    public String firstActivityName;

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    // 退到后台一段时间后关闭当前session
    public Runnable backgroundRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(timeoutRunnable);
            if (session != null) {
                session.setClosedTime(String.valueOf(System.currentTimeMillis()));
                recordSession(session);
            }
            // Nulling it makes the next getSession call or activity start build a new session.
            session = null;
            Logger.debug("应用退到后台，session失效");
        }
    };

    public SessionManager(SdkConfig config) {
        this.config = config;
        this.session = renewSession();
    }

    // 获取session（若会话已失效，会创建新的session并返回）
    public Session getSession() {
        if (session == null) {
            session = renewSession();
        }
        return session;
    }

    private void recordSession(Session session) {
        AnalyticsService manager = AresFacade.getService();
        // Sessions are recorded only when the facade's service is this implementation; otherwise
        // the closed session is dropped.
        if (manager instanceof AresManagerImpl) {
            Logger.info("AnalyticsTagSession", "GenerateSession[" + session + "]");
            ((AresManagerImpl) manager).addRecord(session, "");
        }
    }

    /**
     * 前后台状态变化时的操作
     */
    private void onForegroundChanged(boolean isForeground) {
        // Repeated calls with the same value do nothing, so a second start in a row neither
        // cancels nor reposts any task.
        if (foreground != isForeground) {
            foreground = isForeground;
            if (isForeground) {
                AresFacade.getService().reloadRemoteConfig();
                handler.postDelayed(backgroundRunnable, RELOAD_DELAY_MILLIS);
            } else {
                handler.removeCallbacks(backgroundRunnable); // 若backgroundRunnable因某种特殊情况没及时执行，这里立马清除
                if (session == null) { // 若session已失效，这里重新生成session
                    this.session = renewSession();
                }
            }
        }
    }

    /**
     * 重新生成session，并开始倒计时
     */
    private Session renewSession() {
        // Any session still held is closed and recorded before it is replaced, and the timeout
        // task is removed before it is reposted, so this code leaves only one pending.
        if (session != null) {
            session.setClosedTime(String.valueOf(System.currentTimeMillis()));
            recordSession(session);
        }
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, SESSION_TIMEOUT_MILLIS);
        return new Session(config);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        createdCount++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Until the first activity has stopped, a destroy is counted only while another activity
        // besides the first is counted as created, such as a dialog activity that finishes first.
        if (!firstActivityStopped && createdCount <= 1) return;
        createdCount--;
        // Once the guard above lets destroys through, the last one brings the count to 0 and
        // closes and records the session without waiting for the background delay.
        if (createdCount == 0) {
            if (session != null) {
                session.setClosedTime(String.valueOf(System.currentTimeMillis()));
                recordSession(session);
                this.session = null;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (firstActivityName == null) {
            firstActivityName = activity.getClass().getName();
        }
        startedCount++;
        onForegroundChanged(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Until an activity of the first started class has stopped, a stop is counted only while
        // another activity besides the first is counted as started, such as a translucent or
        // dialog activity; otherwise it is an activity started before these callbacks were seen.
        if (firstActivityName != null && firstActivityName.equals(activity.getClass().getName())) {
            firstActivityStopped = true;
        }
        if (!firstActivityStopped && startedCount <= 1) return;
        // Example: A starts (count 1), A opens B (2), A stops (1, first class stopped), B stops
        // (0) and posts the background task; starting any activity within 30 seconds cancels it.
        startedCount--;
        onForegroundChanged(startedCount == 0); // 退到后台时，执行到这里
    }
}
