/*
 * Averages the verification worker's per-frame process and status times in two independent static
 * windows of 100 calls. It logs each average when its window fills, then starts that window over.
 * Both methods lock the class, so threads can report at the same time.
 */
package com.zaltevio.face.yitufaceverificationsdk.backend;

import com.zaltevio.face.utilities.utils.LogUtil;

/**
 * Times of the verification worker's calls, logged as averages over every 100 frames.
 */
public class PerformanceStats {
  private static final int WINDOW = 100;
  private static long processTotal = 0;
  private static int processCount = 0;
  private static long statusTotal = 0;
  private static int statusCount = 0;

  public static synchronized void recordProcessTime(int ms) {
    processTotal += ms;
    // Integer division truncates: a window totalling 1234 ms logs 12ms.
    if (++processCount == WINDOW) {
      LogUtil.i("PerformanceStats", "process: " + processTotal / WINDOW + "ms per frame");
      processTotal = 0;
      processCount = 0;
    }
  }

  public static synchronized void recordStatusTime(int ms) {
    statusTotal += ms;
    if (++statusCount == WINDOW) {
      LogUtil.i("PerformanceStats", "status: " + statusTotal / WINDOW + "ms per frame");
      statusTotal = 0;
      statusCount = 0;
    }
  }
}
