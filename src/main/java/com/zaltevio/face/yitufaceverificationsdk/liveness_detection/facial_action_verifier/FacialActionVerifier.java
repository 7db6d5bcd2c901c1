package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.nativecode.facial_action.FrameInfo;

/**
 * Checks that the user performs a facial action on the preview frames it is given.
 */
public interface FacialActionVerifier {
  int getCurrentAction();

  void onFrame(byte[] yuv, FrameInfo frameInfo, int width, long timestamp);

  void onFrameWithTag(byte[] yuv, FrameInfo frameInfo, int width, long timestamp, String tag);

  byte[] getFrameImage(int action, boolean useLastFrame);

  long getRemainingTime();

  void resetTimer();

  FacialActionStatus getStatus();

  boolean isSecondaryAction();

  boolean isPrimaryAction();

  String getDescription();
}
