/*
 * Counts retries and allows one while the count before incrementing is at most 2.
 */
package com.quariria.key.park.business.send;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * 事件描述：重发策略
 * <P>
 */
public class RetrySendManager {

    public AtomicInteger retryCount = new AtomicInteger();

    /**
     * Counts 0, 1 and 2 return true, so three retries pass, and every later call returns false
     * until initRetryCount resets the count.
     */
    public boolean canRetry() {
        return retryCount.getAndIncrement() <= MAX_RETRY_COUNT;
    }

    public void initRetryCount() {
        if (retryCount == null) {
            retryCount = new AtomicInteger();
        }
        retryCount.set(0);
    }

    private static final int MAX_RETRY_COUNT = 2;
}
