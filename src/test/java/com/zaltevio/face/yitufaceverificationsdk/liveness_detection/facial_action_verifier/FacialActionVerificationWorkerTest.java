/*
 * Puts a TimedFacialActionVerifier into a SessionManager and starts a
 * FacialActionVerificationWorker on a one-slot FrameBuffer. Two frames are put in turn, and after
 * each the test waits for the verifier's semaphore. The statuses seen, NOT_SURE then PASS, match
 * what TimedFacialActionVerifierTest gets by calling onFrame directly, so they show the worker
 * took the frames from the buffer to the verifier. The worker must end when interrupted.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltevio.face.yitufaceverificationsdk.datatype.FrameBuffer;
import com.zaltevio.face.yitufaceverificationsdk.datatype.FrameData;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager.SessionManager;

import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The worker takes the frames put into the FrameBuffer and feeds them to the session's verifier.
 */
public class FacialActionVerificationWorkerTest {

  @Test
  public void workerFeedsBufferedFramesToTheVerifier() throws Exception {
    Semaphore semaphore = new Semaphore(0);
    // 10000 is the timeout in milliseconds, as in TimedFacialActionVerifierTest's helper.
    TimedFacialActionVerifier verifier = new TimedFacialActionVerifier(
        new FacialActionSequence(Arrays.asList(3)), 3, semaphore, 10000, false);
    SessionManager session = new SessionManager();
    session.setVerifier(verifier);
    FrameBuffer buffer = new FrameBuffer(1);
    FacialActionVerificationWorker worker = new FacialActionVerificationWorker(session, buffer, null);
    worker.start();

    // The frame is 72 bytes from TimedFacialActionVerifierTest.frame, with width 8 matching that
    // test's WIDTH, and 1L is the frame's timestamp.
    assertTrue(buffer.putFrame(new FrameData(TimedFacialActionVerifierTest.frame(120), 8, 1L), verifier));
    // Waiting for the permit means the second frame is put only after the verifier has dealt with
    // the first.
    assertTrue(semaphore.tryAcquire(5, TimeUnit.SECONDS));
    assertEquals(FacialActionStatus.NOT_SURE, verifier.getStatus());

    assertTrue(buffer.putFrame(new FrameData(TimedFacialActionVerifierTest.frame(200), 8, 2L), verifier));
    assertTrue(semaphore.tryAcquire(5, TimeUnit.SECONDS));
    assertEquals(FacialActionStatus.PASS, verifier.getStatus());

    // Interrupting must make the worker's thread end within the 5 s join. Otherwise isAlive stays
    // true and the test fails.
    worker.interrupt();
    worker.join(5000);
    assertFalse(worker.isAlive());
    buffer.release();
  }
}
