/*
 * Runs timeouts keyed by an integer task id on one Handler. addTask replaces any task with the
 * same id, stores the new one and posts an empty message whose what is the id, after the task's
 * delay. When that message arrives, each stored task with that id has its callback fired once and
 * then cleared. The task itself stays in the list until cancelled or replaced. cancelTask removes
 * both the pending message and the stored task.
 */
package com.quariria.key.compat.stone.business.timer;

import android.os.Handler;
import android.os.Message;

import com.quariria.key.components.implementation.log.LogUtils;

import java.util.ArrayList;

/**
 * Manages the creation and storage of different timeout business.
 */
public final class BusinessTimerManager {

  public ArrayList<BusinessTimerTask> timerTasks = new ArrayList<>();

  public Handler handler;

  public static BusinessTimerManager getInstance() {
    return instance;
  }

  public static BusinessTimerManager instance = new BusinessTimerManager();

  public BusinessTimerManager() {
    // Handler(Callback) binds to the Looper of the constructing thread. Because instance is built
    // during static initialisation, that is the thread that first loads this class, and it must
    // have a Looper.
    handler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        for (BusinessTimerTask timerTask : timerTasks) {
          if (msg.what == timerTask.getTaskId()) {
            if (timerTask.getCallback() != null) {
              timerTask.getCallback().onTimeout();
            }
            timerTask.setCallback(null);
          }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
      }
    });
  }

  /**
   * 创建业务计时器任务
   */
  public final void addTask(BusinessTimerTask timerTask) {
    LogUtils.d(this, "加入业务计时器:" + timerTask.getTaskId());
    // Removing first keeps at most one pending message and one stored task per id. Adding id 5
    // twice leaves only the second task and its delay.
    removeTask(timerTask.getTaskId());

    timerTasks.add(timerTask);
    handler.sendEmptyMessageDelayed(timerTask.getTaskId(), timerTask.getDelay());
  }

  /**
   * 取消业务计时器任务
   */
  public final void cancelTask(int taskId) {
    removeTask(taskId);
  }

  private void removeTask(int taskId) {
    handler.removeMessages(taskId);

    // Builds a new list rather than removing during the for-each loop, which would throw
    // ConcurrentModificationException.
    ArrayList<BusinessTimerTask> newTasks = new ArrayList<>();

    for (BusinessTimerTask timerTask : timerTasks) {
      if (timerTask.getTaskId() != taskId) {
        newTasks.add(timerTask);
      }
    }
    timerTasks.clear();
    timerTasks.addAll(newTasks);
  }
}
