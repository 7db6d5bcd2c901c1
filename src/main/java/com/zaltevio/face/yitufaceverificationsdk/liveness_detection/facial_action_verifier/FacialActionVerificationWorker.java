/*
 * Runs as a dedicated thread that drains a FrameBuffer and drives the session's current
 * FacialActionVerifier frame by frame. Each pass blocks for a frame, updates a one-second
 * frames-per-second window, optionally queues the frame for saving, and feeds it to the verifier's
 * onFrame before calling getStatus. It records how long each of those two calls took in
 * PerformanceStats and pushes the FPS and per-frame time to the activity's debug text. The loop
 * ends on interrupt, a missing buffer, manager or verifier, or any exception; the thread then
 * drops its references and shuts down its save executor.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.Metric;
import com.zaltevio.face.yitufaceverificationsdk.activities.VerificationActivity;
import com.zaltevio.face.yitufaceverificationsdk.backend.PerformanceStats;
import com.zaltevio.face.yitufaceverificationsdk.datatype.FrameBuffer;
import com.zaltevio.face.yitufaceverificationsdk.datatype.FrameData;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager.SessionManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FacialActionVerificationWorker extends Thread {
  private SessionManager sessionManager;
  private FrameBuffer frameBuffer;
  private VerificationActivity activity;
  private int framesInWindow = 0;
  private int fps = 0;
  /**
   * The first FPS window is measured from when this object is created, not from when run starts.
   */
  private long windowStartTime = System.currentTimeMillis();
  private long lastFrameTime;
  private ExecutorService executor;


  public FacialActionVerificationWorker(SessionManager sessionController, FrameBuffer frameBuffer, VerificationActivity activity) {
    this.sessionManager = sessionController;
    this.frameBuffer = frameBuffer;
    this.activity = activity;
  }

  @Override
  public void run() {
    // Created inside run, so it exists only while this thread runs, and its single thread saves
    // frames in submission order.
    executor = Executors.newFixedThreadPool(1);
    while(true) {
      // Thread.interrupted clears the interrupt flag as it tests it.
      if (frameBuffer == null || sessionManager == null || Thread.interrupted()) {
        break;
      }

      try {
        // Blocks until a frame is available and returns null once the buffer is released; the
        // later field access on the null frame then throws an NPE, which ends the loop.
        FrameData frameData = frameBuffer.takeFrame();
        // Fetched on every pass, so a verifier replaced in the session manager is used from the
        // next frame on.
        FacialActionVerifier verifier = sessionManager.getVerifier();
        if (verifier == null) {
          LogUtil.e("FacialActionVerificationWorker", "facial action verifier is null");
          break;
        }

        //计算fps
        lastFrameTime = System.currentTimeMillis();
        // The frame that closes a window is not counted in it. Example: if 29 frames arrive within
        // the window and the next one comes 1001 ms after its start, fps becomes 29 and the count
        // restarts at 0.
        if ((lastFrameTime - windowStartTime) > 1000) {
          fps = framesInWindow;
          framesInWindow = 0;
          windowStartTime = lastFrameTime;
        } else {
          ++framesInWindow;
        }

        //向引擎传数据
        long processStart = System.currentTimeMillis();
        if (ApplicationParameters.SAVE_IMAGE) {
          executor.submit(new FrameSaveTask(verifier, frameData, "frames_processed"));
        }
        // Runs on this thread, so a slow verifier delays the next take and lets the buffer fill,
        // which makes FrameBuffer drop more frames.
        verifier.onFrame(frameData.data, FrameData.frameInfo, frameData.width, frameData.timestamp);
        long processEnd = System.currentTimeMillis();
        long diffSubmit = processEnd - processStart;
        PerformanceStats.recordProcessTime((int) diffSubmit);

        //查询引擎的有效判断
        long getStatusStart = System.currentTimeMillis();
        // The returned status is not used here, and only the call's duration is recorded.
        verifier.getStatus();
        long getStatusEnd = System.currentTimeMillis();
        long diffGetStatus = getStatusEnd - getStatusStart;
        PerformanceStats.recordStatusTime((int) diffGetStatus);

        //前端显示debug信息
        if (activity != null) {
          Metric.insert("verify_debug_info", "FPS", "" + fps);
          Metric.insert("verify_debug_info", "Per Frame",  diffSubmit + "ms");
          activity.setDebugSpeedText(Metric.getDomainInfo("verify_debug_info"));
        }
      } catch (InterruptedException e) {
        LogUtil.w("FacialActionVerificationWorker", "FacialActionVerificationWorker interrupted...");
        break;
      } catch (NullPointerException e) {
        LogUtil.w("FacialActionVerificationWorker", "FacialActionVerificationWorker got a null pointer...");
        break;
      } catch (Exception e) {
        LogUtil.e("FacialActionVerificationWorker", "FacialActionVerificationWorker exception...", e);
        break;
      }
    }
    LogUtil.w("FacialActionVerificationWorker", "worker exit..." + Thread.currentThread().getId() + " this: " + this);

    sessionManager = null;
    frameBuffer = null;
    activity = null;
    // shutdown rather than shutdownNow, so saves already submitted still run after the loop exits.
    executor.shutdown();
    executor = null;
  }
}
