/*
 * Base for operations that retry themselves on the main thread. Subclasses supply doRetry and a
 * maximum count. scheduleRetry posts a delayed runnable that calls doRetry. initRetry and
 * releaseRetry cancel any pending post and reset the count. The count persists across
 * scheduleRetry calls until one of those resets runs, so earlier failures keep counting against
 * the limit.
 */
package com.quariria.key.ble.retry;

import android.os.Handler;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.MainHandler;

import java.util.Observable;

/**
 * Posts delayed retries on the main handler, up to a maximum count.
 */
public abstract class RetryHelper extends Observable {

    /**
     * Attempts counted since the last reset. The count is incremented even when the increment
     * exceeds the limit.
     */
    public int retryCount = 0;

    /**
     * One shared runnable, so removeCallbacks can cancel a pending retry by identity.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            doRetry();
        }
    };

    public abstract void doRetry();

    public abstract int getMaxRetries();

    /**
     * schedule retry
     *
     * @return true: retry posted, false: no retry
     */
    public final boolean scheduleRetry(long delay) {
        try {
            Handler mainHandler = MainHandler.getInstance();
            if (null == mainHandler) {
                throw new QuaririaException("MainHandler is null !!!");
            }
            // Cancelling before posting keeps at most one retry pending.
            mainHandler.removeCallbacks(retryRunnable);
        } catch (Exception e) {
            LogUtils.e("AsyncRetryHelper", "callRetry Error " + e.getMessage());
            // A missing handler posts nothing and leaves the count unchanged.
            return false;
        }

        retryCount++;
        // With a maximum of 2, counts 1 and 2 post a retry and count 3 is refused.
        if (retryCount > getMaxRetries()) {
            return false;
        }

        // Negative delays are clamped to zero, so the retry is posted for immediate execution.
        if (delay < 0) {
            delay = 0;
        }

        // postDelayed returns false if the handler's looper is exiting. In that case the attempt
        // has still been counted.
        return MainHandler.getInstance().postDelayed(retryRunnable, delay);
    }

    public final void releaseRetry() {
        try {
            Handler mainHandler = MainHandler.getInstance();
            if (null == mainHandler) {
                throw new QuaririaException("MainHandler is null !!!");
            }
            mainHandler.removeCallbacks(retryRunnable);
        } catch (Exception e) {
            LogUtils.e("AsyncRetryHelper", "release Error " + e.getMessage());
        }
        // The reset happens even if cancelling failed.
        retryCount = 0;
    }

    public final void initRetry() {
        try {
            Handler mainHandler = MainHandler.getInstance();
            if (null == mainHandler) {
                throw new QuaririaException("MainHandler is null !!!");
            }
            mainHandler.removeCallbacks(retryRunnable);
        } catch (Exception e) {
            LogUtils.e("AsyncRetryHelper", "init Error " + e.getMessage());
        }
        retryCount = 0;
    }
}
