/*
 * Describes one timer entry: an id that doubles as the Handler message code, a delay in
 * milliseconds, and the callback to run on timeout. Setters return the task, so calls can be
 * chained.
 */
package com.quariria.key.compat.stone.business.timer;

public final class BusinessTimerTask {

  public int taskId;

  public long delay;

  public TimeoutCallback callback;

  public final int getTaskId() {
    return taskId;
  }

  public final long getDelay() {
    return delay;
  }

  public final TimeoutCallback getCallback() {
    return callback;
  }

  public final BusinessTimerTask setCallback(
      TimeoutCallback callback) {
    this.callback = callback;
    return this;
  }

  public final BusinessTimerTask setTaskId(int taskId) {
    this.taskId = taskId;
    return this;
  }

  /**
   * Sets 30000 ms (30 s). Without this call, delay stays 0 and the timeout fires on the Handler's
   * next pass.
   */
  public final BusinessTimerTask useDefaultDelay() {
    this.delay = 30000L;
    return this;
  }

  public interface TimeoutCallback {

    void onTimeout();
  }
}
