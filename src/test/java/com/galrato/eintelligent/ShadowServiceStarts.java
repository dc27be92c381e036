/*
 * Records every intent passed to startService in a static first-in, first-out queue, then lets
 * Robolectric handle it as before. next() hands the intents out oldest first, and clear() empties
 * the queue between tests.
 */
package com.galrato.eintelligent;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Host set-up: Robolectric lists the intents the app binds services with among its started
 * services, while a device hands only startService (and startForegroundService) intents to the
 * service's onStartCommand. This keeps the started ones apart, in order, for the harness to
 * deliver as a device would; what Robolectric does with them is unchanged.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowServiceStarts extends ShadowContextImpl {

    /**
     * The queue is static and shared by all contexts, so it outlives a test unless clear() is
     * called. ArrayDeque is not thread-safe, so every access locks on the queue itself.
     */
    private static final Deque<Intent> started = new ArrayDeque<>();

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        synchronized (started) {
            started.add(service);
        }
        return super.startService(service);
    }

    /** The oldest start intent not handed on yet, or null. */
    public static Intent next() {
        synchronized (started) {
            return started.poll();
        }
    }

    /** Forgets the starts of an earlier test. */
    public static void clear() {
        synchronized (started) {
            started.clear();
        }
    }
}
