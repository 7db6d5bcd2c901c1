package com.zaltevio.face.yitufaceverificationsdk.datatype;

import com.zaltevio.face.nativecode.facial_action.FrameInfo;

/**
 * One NV21 preview frame on its way from the camera to the verifier. The frame description is
 * the same for every frame of a session, so it is held once, statically.
 */
public class FrameData {
  public static FrameInfo frameInfo;

  public int index;
  public byte[] data;
  public int width;
  public long timestamp;

  public FrameData(byte[] data, int width, long timestamp) {
    this.data = data;
    this.width = width;
    this.timestamp = timestamp;
  }
}
