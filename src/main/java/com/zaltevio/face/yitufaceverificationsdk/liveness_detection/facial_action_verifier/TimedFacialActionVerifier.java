/*
 * Wraps a FacialActionSequence with one countdown and a status that moves from START through
 * NOT_SURE to PASS, FAIL or TIME_OUT. onFrame feeds each frame to the sequence and maps its result
 * code. A 1002 while still at START chooses the action and moves to NOT_SURE, 1000 gives PASS and
 * 1001 gives FAIL. Running out of time gives TIME_OUT, detected in either onFrame or getStatus.
 * Once finished, the status no longer changes. An optional semaphore is released after each frame
 * that reaches the status update, except when no allowed action can be chosen.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.nativecode.facial_action.FrameInfo;
import com.zaltevio.face.utilities.configs.ApplicationParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Semaphore;

public class TimedFacialActionVerifier implements FacialActionVerifier {

  private List<Integer> allowedActions;
  private long timeoutMillis = 10000;
  /**
   * getRemainingTime treats Long.MAX_VALUE as a stopped timer that reports the full timeout;
   * nothing in this class sets that value.
   */
  private long lastActionStartTime;
  private volatile FacialActionStatus status;
  private Semaphore semaphore;

  private FacialActionSequence sequence;

  private int currentAction = 0;
  /**
   * Set once PASS, FAIL or TIME_OUT is reached, after which the status stays fixed.
   */
  private boolean finished;

  public TimedFacialActionVerifier(FacialActionSequence session, Integer initialAction, Semaphore semaphore,
                                   long timeoutMillis, Boolean noMove) {
    sequence = session;
    sequence.start();
    status = FacialActionStatus.START;
    currentAction = initialAction;
    this.timeoutMillis = timeoutMillis;
    allowedActions = new ArrayList<>();
    // This is the only entry ever added, so the action chosen later can only be initialAction.
    allowedActions.add(initialAction);

    // With noMove the verifier reports action 0 until the sequence signals readiness, but
    // initialAction stays allowed and can still be chosen then.
    if (noMove) {
      currentAction = 0;
    }

    reset(semaphore);
  }

  private void reset(Semaphore semaphore) {
    this.finished = false;
    this.semaphore = semaphore;
    lastActionStartTime = System.currentTimeMillis();
  }

  @Override
  public int getCurrentAction() {
    return currentAction;
  }

  @Override
  public void onFrame(byte[] yuv, FrameInfo frameInfo, int width, long timestamp) {
    // With the extra-image option the sequence keeps receiving frames after the result is decided,
    // but the check after sequence.onFrame returns before the status is touched.
    if (finished && !ApplicationParameters.SAVE_EXTRA_IMAGE_IN_LAST_ACTION) {
      return;
    }

    //整体倒计时
    if (!finished && getRemainingTime() <= 0L) {
      finished = true;
      status = FacialActionStatus.TIME_OUT;
      return;
    }

    //执行FacialActionSequence
    sequence.onFrame(yuv, frameInfo, width, timestamp);
    VerifyResult verifyResult = sequence.getResult();
    if (finished) {
      return;
    }

    //更新动作状态
    if (status == FacialActionStatus.START && verifyResult.code == 1002) {
      //随机检测一个动作
      List<Integer> actions = sequence.getActions();

      //在allowedAction中，并且actions里存在的动作
      List<Integer> allowedActions = new ArrayList<>();
      for (int i = 0; i < actions.size(); ++i) {
        for (int j = 0; j < this.allowedActions.size(); ++j) {
          if (actions.get(i) == this.allowedActions.get(j)) {
            allowedActions.add(actions.get(i));
          }
        }
      }

      // An empty intersection leaves the status at START and returns without releasing the
      // semaphore, so the same check repeats on the next 1002 frame.
      if (allowedActions.isEmpty()) {
        return;
      }

      // A new Random seeded from the clock is built on each call.
      currentAction = allowedActions.get(new Random(System.currentTimeMillis()).nextInt(allowedActions.size()));
      sequence.setCurrentAction(currentAction);
      status = FacialActionStatus.NOT_SURE;
      if (this.semaphore != null) {
        semaphore.release();
      }
    } else {
      try {
        // The finally releases the semaphore for every frame on this branch, including codes that
        // change nothing, such as 1002 after START.
        if (verifyResult.code == 1002) {
          //可以开始动作
        } else if (verifyResult.code == 1000) {
          //完成
          finished = true;
          // A 1000 or 1001 code arriving while still at START also lands in this branch and
          // finishes the check directly.
          status = FacialActionStatus.PASS;
        } else if (verifyResult.code == 1001) {
          //没有通过动作
          finished = true;
          status = FacialActionStatus.FAIL;
        }
      } finally {
        if (this.semaphore != null) {
          semaphore.release();
        }
      }
    }
  }

  @Override
  public void onFrameWithTag(byte[] yuv, FrameInfo frameInfo, int width, long timestamp, String tag) {
    this.sequence.onFrameWithTag(yuv, frameInfo, width, timestamp, tag);
  }

  @Override
  public byte[] getFrameImage(int action, boolean useLastFrame) {
    return this.sequence.getFrameImage(action, useLastFrame);
  }

  @Override
  public long getRemainingTime() {
    switch (status) {
      case START:
      case NOT_SURE:
      case FAIL:
        if (lastActionStartTime == Long.MAX_VALUE) {
          return timeoutMillis;
        }
        // Example: a 10000 ms timeout with the timer reset 7000 ms ago leaves 3000, and after
        // 12000 ms the negative result is clamped to 0.
        long remainTime = timeoutMillis - (System.currentTimeMillis() - lastActionStartTime);
        return remainTime < 0 ? 0 : remainTime;
      // PASS and TIME_OUT report no time left.
      default:
        return 0;
    }
  }

  @Override
  public void resetTimer() {
    // Restarts the full countdown but does not clear finished, so a result already decided stays
    // decided.
    lastActionStartTime = System.currentTimeMillis();
  }

  @Override
  public FacialActionStatus getStatus() {
    // Time-out is also detected here, so callers polling the status see TIME_OUT even when no
    // frame arrives.
    if (!finished && getRemainingTime() == 0) {
      finished = true;
      status = FacialActionStatus.TIME_OUT;
    }

    if (finished) {
      return status;
    }

    // For the first 300 ms after the timer starts or is reset, any unfinished status other than
    // START is reported as NOT_SURE.
    if (System.currentTimeMillis() - lastActionStartTime < 300) {
      if (status == FacialActionStatus.START) {
        return FacialActionStatus.START;
      } else {
        return FacialActionStatus.NOT_SURE;
      }
    } else {
      return status;
    }
  }

  @Override
  public boolean isSecondaryAction() {
    // True only for these four codes; isPrimaryAction covers a separate set of four, and action 0
    // belongs to neither.
    return currentAction == 54 ||
        currentAction == 53 ||
        currentAction == 51 ||
        currentAction == 52;
  }

  @Override
  public boolean isPrimaryAction() {
    return currentAction == 3 ||
        currentAction == 4 ||
        currentAction == 2 ||
        currentAction == 1;
  }

  @Override
  public String getDescription() {
    return sequence.getDescription();
  }
}
