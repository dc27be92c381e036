package com.quariria.ares.d;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The analytics session follows the activity lifecycle: it is closed 30 s after the app goes to
 * the background, and at once when the last activity is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionManagerTest {

    @Test
    public void sessionClosedAfterDialogActivityOverFirstActivity() {
        SessionManager manager = new SessionManager(null);
        Activity main = new Activity();
        Activity dialog = new Activity() { };

        // A dialog activity opens over the first activity and finishes before it ever stopped.
        manager.onActivityCreated(main, null);
        manager.onActivityStarted(main);
        manager.onActivityCreated(dialog, null);
        manager.onActivityStarted(dialog);
        manager.onActivityStopped(dialog);
        manager.onActivityDestroyed(dialog);

        // the app goes to the background
        manager.onActivityStopped(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SessionManager.RELOAD_DELAY_MILLIS));
        assertNull(manager.session);

        // back in front, then the last activity is left
        manager.onActivityStarted(main);
        assertNotNull(manager.session);
        manager.onActivityStopped(main);
        manager.onActivityDestroyed(main);
        assertNull(manager.session);
    }
}
