/*
 * Buffers camera frames between a producer calling putFrame and a consumer blocking in takeFrame,
 * using a bounded deque of the given capacity. putFrame thins the incoming stream more as the
 * queue fills. Every frame it does not queue goes to a single-thread executor that runs a
 * FrameSaveTask tagged "frames_dropped". takeFrame stamps each frame it hands out with a running
 * index, and calls made after release make putFrame return false and takeFrame return null.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FrameSaveTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;

public class FrameBuffer {
  private LinkedBlockingDeque<FrameData> frameQueue;
  /**
   * Compared with the wall clock in isWithinCooldown, where frames arriving before this time are
   * rejected; it is set only at construction.
   */
  private long nextAcceptTime = System.currentTimeMillis();
  private Long frameCount = 0L;
  private Long previousFrameCount = 0L;
  private int capacity;
  private int frameIndex = 0;
  private Object lock = new Object();

  private ExecutorService executor;

  public FrameBuffer(int capacity) {
    frameQueue = new LinkedBlockingDeque<>(capacity);
    this.capacity = capacity;
    // A single worker thread, so dropped-frame saves run one at a time in submission order.
    executor = Executors.newFixedThreadPool(1);
  }

  //采样 保证队列处理剩余空间
  private boolean shouldSample(long frameCount) {
    //当前队列的容量因子
    double factor = (float)frameQueue.size() / capacity;
    // Example: capacity 10 with 4 frames queued gives 0.4, so every frame is offered.
    if (factor < 0.5) {
      //半空就优先处理队列值
      return true;
    }

    //队列过半放弃一些帧
    int k = 100000;
    // Between half and 80% full only frames whose count is divisible by 2 pass, and at 80% or more
    // only those divisible by 3. Example: capacity 10 with 8 queued gives 0.8 and k = 3, so frames
    // 3, 6 and 9 pass.
    if (factor >= 0.5 && factor < 0.8) {
      k = 2;
    } else if (factor >= 0.8) {
      k = 3;
    } else if (factor >= 0.9) {
      k = 4;
    }

    if (frameCount % k == 0) {
      return true;
    }
    return false;
  }

  private boolean isWithinCooldown() {
    long appNow = System.currentTimeMillis();
    if (appNow < nextAcceptTime) {
      long remain = nextAcceptTime - appNow;
      LogUtil.w("FrameBuffer", "reject frame: " + appNow + " < " + nextAcceptTime + ", remain: " + remain + "ms");
      return true;
    }
    return false;
  }

  public FrameData takeFrame() throws InterruptedException {
    // Read into a local so that a concurrent release nulling the field cannot cause an NPE between
    // the null check and take().
    LinkedBlockingDeque<FrameData> queue = frameQueue;
    if (queue == null) {
      return null;
    }

    try {
      // Blocks until a frame arrives, and an interrupt reaches the caller as InterruptedException.
      FrameData frameData = queue.take();
      frameData.index = frameIndex;
      frameIndex += 1;
      return frameData;
    } catch (NullPointerException e) {
      LogUtil.e("FrameBuffer", "buffer take: ", e);
    }
    return null;
  }

  public boolean putFrame(FrameData frameData, FacialActionVerifier sessionController) throws InterruptedException {
    if (frameQueue == null) {
      return false;
    }

    boolean offer = false;

    try {
      // Counted before sampling, so every incoming frame, kept or not, advances the counter used
      // by the modulo test in shouldSample.
      frameCount += 1;
      // both checks always run, so a rejected frame is logged even when it is not sampled
      boolean sampled = shouldSample(frameCount);
      boolean coolingDown = isWithinCooldown();
      if (sampled && !coolingDown) {
        // offer does not block: it returns false when the deque is full, and that frame is then
        // handled as dropped.
        offer = frameQueue.offer(frameData);
      } else {
        LogUtil.w("FrameBuffer", "put(): drop a frame: " + frameCount);
      }

      if (!offer) {
        // Every frame not queued, whether it was skipped by sampling, rejected by cooldown or
        // refused by a full deque, is saved asynchronously.
        executor.submit(new FrameSaveTask(sessionController, frameData, "frames_dropped"));
      }
    } catch (NullPointerException | RejectedExecutionException e) {
      LogUtil.e("FrameBuffer", "buffer put:", e);
      return false;
    }

    return offer;
  }

  public void release() {
    // shutdownNow interrupts a running save and discards queued ones.
    executor.shutdownNow();
    executor = null;

    frameQueue = null;
  }

}
