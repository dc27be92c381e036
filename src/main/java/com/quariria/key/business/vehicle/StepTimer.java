package com.quariria.key.business.vehicle;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.DKString;

import java.util.ArrayList;

/**
 * Description:
 * 阶段记录 用来记录过程关键信息 阶段耗时时长 以及总耗时时长
 */

public final class StepTimer {

  public static ArrayList<Long> timestamps = new ArrayList<>();
  private static final String TAG = "TimeLog";

  /**
   * 阶段开始
   *
   * @param content 当前阶段标记
   */
  public static void logElapsed(String content) {
    long currentTs = System.currentTimeMillis();

    // With no recorded timestamp the previous time counts as 0, so the first stage logs the whole
    // epoch time; call reset first.
    long lastTs = timestamps.size() == 0 ? 0 : timestamps.get(timestamps.size() - 1);

    long costTs = currentTs - lastTs;

    LogUtils.d(TAG, DKString.format(content + ", \u4e0a\u4e00\u9636\u6bb5\u8017\u65f6\u65f6\u957f:%d\u6beb\u79d2", costTs));
    // Every stage appends its own time, so the next stage is measured from here.
    timestamps.add(currentTs);
  }

  /**
   * 重置
   */
  public static void reset(String content) {
    LogUtils.d(TAG, content);
    timestamps.clear();
    // The reset time becomes element 0, which logTotal() uses as the start for the total duration.
    timestamps.add(System.currentTimeMillis());
  }

  /**
   * 阶段结束 输出最终结果
   */
  public static void logTotal(String content) {

    long currentTs = System.currentTimeMillis();

    long lastTs = timestamps.size() == 0 ? 0 : timestamps.get(timestamps.size() - 1);

    long costTs = currentTs - lastTs;

    LogUtils.d(TAG, DKString.format(content + ", \u4e0a\u4e00\u9636\u6bb5\u8017\u65f6\u65f6\u957f:%d\u6beb\u79d2", costTs));

    // Total is measured from the first recorded timestamp, not from the last stage; with an empty
    // list it falls back to epoch time.
    long totalTs = currentTs - (timestamps.size() == 0 ? 0 : timestamps.get(0));

    LogUtils.d(TAG, DKString.format(content + ", \u603b\u65f6\u957f:%d\u6beb\u79d2", totalTs));
    // logTotal() also appends, so a later logElapsed() measures from this end time.
    timestamps.add(currentTs);
  }
}
