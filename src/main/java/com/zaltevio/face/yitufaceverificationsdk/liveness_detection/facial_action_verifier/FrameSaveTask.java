/*
 * Saves one preview frame's raw bytes to disk as a Runnable that can be handed to another thread.
 * The action in the file name is read when run executes, not when the frame arrived, and it is 0
 * when there is no verifier.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.datatype.FrameData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes one frame's NV21 bytes to STORAGE_PATH/folderTag/index_timestamp_action_width.yuv, the
 * action being the verifier's current one.
 */
public class FrameSaveTask implements Runnable {
  private final FacialActionVerifier verifier;
  private final FrameData frame;
  private final String folderTag;

  public FrameSaveTask(FacialActionVerifier verifier, FrameData frame, String folderTag) {
    this.verifier = verifier;
    this.frame = frame;
    this.folderTag = folderTag;
  }

  @Override
  public void run() {
    // Without frame bytes nothing is written and no folder is made.
    if (frame == null || frame.data == null) {
      return;
    }
    File folder = new File(ApplicationParameters.STORAGE_PATH, folderTag);
    int action = verifier == null ? 0 : verifier.getCurrentAction();
    File file = new File(folder, frame.index + "_" + frame.timestamp + "_" + action + "_" + frame.width + ".yuv");
    try {
      // A failed mkdirs becomes an IOException, so it is logged the same way as a failed write.
      if (!folder.isDirectory() && !folder.mkdirs()) {
        throw new IOException("cannot create " + folder);
      }
      // The stream is closed even if write throws, and a file of the same name is overwritten.
      try (FileOutputStream out = new FileOutputStream(file)) {
        out.write(frame.data);
      }
    } catch (IOException e) {
      LogUtil.e("FrameSaveTask", "fail to save frame " + file, e);
    }
  }
}
