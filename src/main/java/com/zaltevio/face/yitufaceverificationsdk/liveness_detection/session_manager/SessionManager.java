package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager;

import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier;

/**
 * Holds the verifier of the session's current action. The worker asks for it on every frame, so
 * setting the next one moves the session on; null ends the worker.
 */
public class SessionManager {
  private volatile FacialActionVerifier verifier;

  public FacialActionVerifier getVerifier() {
    return verifier;
  }

  public void setVerifier(FacialActionVerifier verifier) {
    this.verifier = verifier;
  }
}
