/*
 * Feeds a TimedFacialActionVerifier tiny NV21 frames filled with one value, calling onFrame
 * directly with timestamps 1, 2 and 3. A first frame at 120 moves the status from START to
 * NOT_SURE. A frame at 200 passes the action, while one at 10 fails it for good. With no frames
 * the status becomes TIME_OUT once the timeout has passed.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.concurrent.Semaphore;

import org.junit.Test;

/**
 * The timed verifier's statuses over frames, fed by the stand-in facial-action engine: a face in
 * view starts the action, a changed picture passes it, a dark one fails it, and time runs out.
 */
public class TimedFacialActionVerifierTest {
  private static final int WIDTH = 8;

  static byte[] frame(int luma) {
    // NV21 holds width*height luma bytes plus half as many chroma bytes. For an 8x6 frame that is
    // 48 + 24 = 72 bytes, and every byte, chroma included, gets the same value.
    byte[] nv21 = new byte[WIDTH * 6 * 3 / 2];
    Arrays.fill(nv21, (byte) luma);
    return nv21;
  }

  /**
   * Two tests pass a null semaphore, so the verifier must work without one.
   */
  private TimedFacialActionVerifier verifier(long timeoutMillis, Semaphore semaphore) {
    FacialActionSequence sequence = new FacialActionSequence(Arrays.asList(1, 3, 53));
    return new TimedFacialActionVerifier(sequence, 3, semaphore, timeoutMillis, false);
  }

  @Test
  public void faceInViewStartsTheActionAndAChangePassesIt() {
    Semaphore semaphore = new Semaphore(0);
    TimedFacialActionVerifier verifier = verifier(10000, semaphore);
    assertEquals(FacialActionStatus.START, verifier.getStatus());

    verifier.onFrame(frame(120), null, WIDTH, 1L);
    assertEquals(FacialActionStatus.NOT_SURE, verifier.getStatus());
    assertEquals(3, verifier.getCurrentAction());
    // One permit means the verifier released the semaphore once, on the move from START to
    // NOT_SURE.
    assertEquals(1, semaphore.availablePermits());

    // A change from 120 to 122 is too small to pass the action, while 200 is enough.
    verifier.onFrame(frame(122), null, WIDTH, 2L);
    assertEquals(FacialActionStatus.NOT_SURE, verifier.getStatus());
    verifier.onFrame(frame(200), null, WIDTH, 3L);
    assertEquals(FacialActionStatus.PASS, verifier.getStatus());
    // Once the action has passed, the remaining time reads 0.
    assertEquals(0, verifier.getRemainingTime());
  }

  @Test
  public void faceLeavingDuringTheActionFailsIt() {
    TimedFacialActionVerifier verifier = verifier(10000, null);
    verifier.onFrame(frame(120), null, WIDTH, 1L);
    verifier.onFrame(frame(10), null, WIDTH, 2L);
    assertEquals(FacialActionStatus.FAIL, verifier.getStatus());

    // After FAIL, a frame that would otherwise pass leaves the status at FAIL.
    verifier.onFrame(frame(200), null, WIDTH, 3L);
    assertEquals(FacialActionStatus.FAIL, verifier.getStatus());
  }

  @Test
  public void timesOutWithoutFrames() throws InterruptedException {
    TimedFacialActionVerifier verifier = verifier(50, null);
    // This is a real sleep of 80 ms against a 50 ms timeout, and no onFrame call is made, so the
    // verifier reaches TIME_OUT without any frames.
    Thread.sleep(80);
    assertEquals(FacialActionStatus.TIME_OUT, verifier.getStatus());
  }
}
