/*
 * States that a FacialActionVerifier reports from getStatus.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

public enum FacialActionStatus {
  START, NOT_SURE, PASS, FAIL, TIME_OUT
}
