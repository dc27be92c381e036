/*
 * Receives the root detector's verdict, stores whether the device counts as rooted in the shared
 * results array of the waiting RootCheckRunnable, and wakes the thread blocked on the owning
 * task's lock.
 */
package com.quariria.key.envcheck;

import com.shield.kit.detect.api.RootDetectListener;
import com.quariria.key.components.implementation.log.LogUtils;

public final class RootCheckCallback implements RootDetectListener {
    public RootCheckRunnable runnable;

    public RootCheckCallback(RootCheckRunnable rootCheckRunnable) {
        this.runnable = rootCheckRunnable;
    }

    @Override
    public final void onCheckResult(int okValue, int returnValue) {
        LogUtils.i("RootCheck", "okValue is " + okValue + ", returnValue is " + returnValue);
        // Equal values are the passing case; any difference between them means rooted.
        boolean rooted = okValue != returnValue;
        RootCheckRunnable rootCheckRunnable = this.runnable;
        // The flag is written before taking the lock, and the waiter can only resume after
        // reacquiring that lock, so it sees this write when it reads results[0].
        rootCheckRunnable.results[0] = rooted;
        synchronized (rootCheckRunnable.task.lock) {
            rootCheckRunnable.task.lock.notifyAll();
        }
    }
}
