package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

/**
 * A facial action sequence's result code: 1002 ready for an action, 1000 action done, 1001 action
 * not passed.
 */
public class VerifyResult {
  public int code;

  public VerifyResult(int code) {
    this.code = code;
  }
}
