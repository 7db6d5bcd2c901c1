/*
 * Stand-in for the native facial-action engine's FacialActionSequence, which can't be had here.
 * It recognises no face and no action: a frame whose luma is not dark counts as a face in view
 * (1002, ready), and once an action is set, enough change of luma against the frame it started
 * on counts as the action done (1000), while a dark frame, the face gone, fails it (1001).
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.nativecode.facial_action.FrameInfo;

import java.util.ArrayList;
import java.util.List;

public class FacialActionSequence {
  private static final int DARK_LUMA = 40;
  private static final int MOTION_LUMA = 24;

  private final List<Integer> actions;
  private int currentAction;
  private byte[] actionStartFrame;
  private byte[] actionDoneFrame;
  private byte[] lastFrame;
  private String lastTag;
  private int code;

  public FacialActionSequence(List<Integer> actions) {
    this.actions = new ArrayList<>(actions);
  }

  public void start() {
    currentAction = 0;
    actionStartFrame = null;
    actionDoneFrame = null;
    lastFrame = null;
    code = 0;
  }

  public List<Integer> getActions() {
    return actions;
  }

  public void setCurrentAction(int action) {
    currentAction = action;
    actionStartFrame = lastFrame;
  }

  public void onFrame(byte[] yuv, FrameInfo frameInfo, int width, long timestamp) {
    lastFrame = yuv;
    int lumaLength = yuv.length * 2 / 3;
    if (meanLuma(yuv, lumaLength) < DARK_LUMA) {
      code = currentAction == 0 ? 0 : 1001;
    } else if (currentAction == 0 || actionStartFrame == null) {
      code = 1002;
    } else if (meanDifference(actionStartFrame, yuv, lumaLength) > MOTION_LUMA) {
      code = 1000;
      actionDoneFrame = yuv;
    } else {
      code = 1002;
    }
  }

  public void onFrameWithTag(byte[] yuv, FrameInfo frameInfo, int width, long timestamp, String tag) {
    lastTag = tag;
    onFrame(yuv, frameInfo, width, timestamp);
  }

  public VerifyResult getResult() {
    return new VerifyResult(code);
  }

  public byte[] getFrameImage(int action, boolean useLastFrame) {
    return useLastFrame || action != currentAction ? lastFrame : actionDoneFrame;
  }

  public String getDescription() {
    return "action " + currentAction + ", code " + code + (lastTag == null ? "" : ", tag " + lastTag);
  }

  private static int meanLuma(byte[] yuv, int length) {
    long sum = 0;
    for (int i = 0; i < length; i++) {
      sum += yuv[i] & 0xff;
    }
    return length == 0 ? 0 : (int) (sum / length);
  }

  private static int meanDifference(byte[] a, byte[] b, int length) {
    length = Math.min(length, a.length * 2 / 3);
    long sum = 0;
    for (int i = 0; i < length; i++) {
      sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
    }
    return length == 0 ? 0 : (int) (sum / length);
  }
}
