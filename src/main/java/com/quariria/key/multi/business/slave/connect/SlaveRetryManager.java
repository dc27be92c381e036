/*
 * Counts connect retries for one connector, and init resets the count to zero.
 */
package com.quariria.key.multi.business.slave.connect;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 从模块重试管理器
 */
public class SlaveRetryManager {
  private static final int RETRY_TIMES = 3;
  public AtomicInteger retryCount = new AtomicInteger(0);
  
  private AtomicInteger getRetryCount() {
    if (retryCount == null) {
      retryCount = new AtomicInteger(0);
    }
    
    return retryCount;
  }
  
  public boolean canRetryConnect() {
    // The count rises even when the answer is no, so calls made at counts 0, 1 and 2 return true,
    // and every later call returns false until init runs.
    return getRetryCount().getAndIncrement() < RETRY_TIMES;
  }
  
  public void init() {
    getRetryCount().set(0);
  }
}
