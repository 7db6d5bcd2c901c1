/*
 * Plain JUnit checks of the LivenessDetectionParameter constructor with four int arguments. For
 * (2, 1, 2, 2) the getters give back the second, third and fourth arguments as mode, min pass and
 * max fail. Each of the other combinations shown must throw IllegalArgumentException.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LivenessDetectionParameterTest {

  @Test
  public void onlyLivenessModeOneIsAccepted() {
    LivenessDetectionParameter parameter = new LivenessDetectionParameter(2, 1, 2, 2);
    assertEquals(1, parameter.getLivenessDetectionMode());
    assertEquals(2, parameter.getMinPass());
    assertEquals(2, parameter.getMaxFail());

    // A second argument of 0 or 7 is refused, while 1 is accepted above.
    assertThrows(IllegalArgumentException.class, () -> new LivenessDetectionParameter(2, 0, 3, 1));
    assertThrows(IllegalArgumentException.class, () -> new LivenessDetectionParameter(2, 7, 3, 1));
  }

  @Test
  public void rejectsPairModeAndPassFailOutOfRange() {
    // These three calls differ from the accepted one in several arguments at once. Each
    // combination as a whole must be refused.
    assertThrows(IllegalArgumentException.class, () -> new LivenessDetectionParameter(5, 1, 3, 1));
    assertThrows(IllegalArgumentException.class, () -> new LivenessDetectionParameter(0, 1, 3, 2));
    assertThrows(IllegalArgumentException.class, () -> new LivenessDetectionParameter(0, 1, 1, 0));
  }
}
