/*
 * Holds the liveness-check settings: pair verification mode, liveness mode, how many action checks
 * must pass and how many may fail, and the camera preview width, aspect ratio, flips and
 * back-camera choice. The constructor validates the modes and the pass/fail counts and throws
 * IllegalArgumentException on bad input, while the individual setters check only their own field
 * or nothing at all. setImageProcessParameter differs from the rest: it writes process-wide static
 * fields in ApplicationParameters instead of this object.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

import com.zaltevio.face.utilities.configs.ApplicationParameters;

public class LivenessDetectionParameter {
  private int pairVerificationMode = 1;
  private int livenessDetectionMode = 1;
  private int minPass = 3;
  private int maxFail = 1;
  private int maxPreviewWidth = 1280;
  private float aspectRatio = 4.0f / 3;
  private boolean previewHorizontalFlip = false;
  private boolean previewVerticalFlip = false;

  private boolean backCamera = false;
  /**
   * Only livenessDetectionMode 1 is accepted, and 0 and any other value throw with different
   * messages. Example: (2, 1, 3, 1) is accepted, (5, 1, 3, 1) throws on the pair mode, and (2, 1,
   * 3, 2) throws because 3 + 2 > 4.
   */
  public LivenessDetectionParameter(int pairVerificationMode, int livenessDetectionMode, int minPass, int maxFail) throws IllegalArgumentException {
    if (livenessDetectionMode == 1) {
      if (pairVerificationMode < 0 || pairVerificationMode > 4) {
        throw new IllegalArgumentException("Invalid pair verification mode parameter: " + pairVerificationMode);
      }
      this.pairVerificationMode = pairVerificationMode;
      this.livenessDetectionMode = livenessDetectionMode;
      if (this.livenessDetectionMode != 0) {
        this.setPassAndMaxFail(minPass, maxFail);
      }
    } else if (livenessDetectionMode == 0) {
      throw new IllegalArgumentException("Do not support turnning off livenessDetection yet");
    } else {
      throw new IllegalArgumentException("Invalid livenessDetectionMode value");
    }
  }

  private void setPassAndMaxFail(int minPass, int maxFail) throws IllegalArgumentException {
    // The sum is checked before each value's own range, so (1, 3) passes this test and then throws
    // in setMinPass.
    if (minPass+maxFail > 4) {
      throw new IllegalArgumentException("minPass + maxFail > 4");
    }

    this.setMinPass(minPass);
    this.setMaxFail(maxFail);
  }

  public float getAspectRatio() {
    return this.aspectRatio;
  }

  public int getLivenessDetectionMode() {
    return this.livenessDetectionMode;
  }

  public int getMaxFail() {
    return this.maxFail;
  }

  public int getMaxPreviewWidth() {
    return this.maxPreviewWidth;
  }

  public int getMinPass() {
    return this.minPass;
  }

  public int getPairVerificationMode() {
    return this.pairVerificationMode;
  }

  public boolean isPreviewHorizontalFlip() {
    return this.previewHorizontalFlip;
  }

  public boolean isPreviewVerticalFlip() {
    return this.previewVerticalFlip;
  }

  public void setAspectRatio(float aspectRatio) {
    this.aspectRatio = aspectRatio;
  }

  public void setCameraPreviewFlip(boolean previewHorizontalFlip, boolean previewVerticalFlip) {
    this.previewHorizontalFlip = previewHorizontalFlip;
    this.previewVerticalFlip = previewVerticalFlip;
  }

  /**
   * Writes static globals, so the values apply to every later reader of ApplicationParameters, not
   * just this instance, and none of them are validated.
   */
  public void setImageProcessParameter(int width, int height, float cropWidthPercent, float verticalTopPercent, int preRotationAngle, boolean shouldFlip) {
    ApplicationParameters.FACE_IMAGE_CROP_WIDTH = width;
    ApplicationParameters.FACE_IMAGE_CROP_HEIGHT = height;
    ApplicationParameters.FACE_CROP_WIDTH_PERCENT = cropWidthPercent;
    ApplicationParameters.FACE_VERTICAL_TOP_PERCENT = verticalTopPercent;
    ApplicationParameters.PRE_ROTATION_DEGREE = preRotationAngle;
    ApplicationParameters.FACE_IMAGE_SHOULD_FLIP = shouldFlip;
  }

  /**
   * Unlike the constructor, this setter does no validation, so any mode value can be set after
   * construction.
   */
  public void setLivenessDetectionMode(int livenessDetectionMode) {
    this.livenessDetectionMode = livenessDetectionMode;
  }

  /**
   * Accepts 0 to 3. Called alone, it does not recheck the minPass + maxFail limit that the
   * constructor enforces, so minPass 4 with maxFail 3 can be reached through the setters.
   */
  public void setMaxFail(int maxFail) throws IllegalArgumentException {
    if (maxFail <= 3 && maxFail >= 0) {
      this.maxFail = maxFail;
    } else {
      throw new IllegalArgumentException("invalid maxFail value: " + maxFail);
    }
  }

  public void setMaxPreviewWidth(int maxPreviewWidth) {
    this.maxPreviewWidth = maxPreviewWidth;
  }

  /**
   * The effective range is 2 to 4. A value of 1 fails with a separate not-supported message, and
   * values outside 1 to 4 fail with an invalid-value message.
   */
  public void setMinPass(int minPass) throws IllegalArgumentException {
    if (minPass <= 4 && minPass >= 1) {
      if (minPass >= 2) {
        this.minPass = minPass;
      } else {
        throw new IllegalArgumentException("donot support minPass less than 2 now");
      }
    } else {
      throw new IllegalArgumentException("invalid minPass value: " + minPass);
    }
  }

  /**
   * Unchecked, so values outside the constructor's 0 to 4 range are accepted.
   */
  public void setPairVerificationMode(int pairVerificationMode) {
    this.pairVerificationMode = pairVerificationMode;
  }
  public void setUseBackCamera(boolean backCamera) {
    this.backCamera = backCamera;
  }

  public boolean useBackCamera() {
    return backCamera;
  }
}
