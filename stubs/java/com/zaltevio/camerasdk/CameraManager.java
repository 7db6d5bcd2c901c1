/*
 * Stand-in for the camera SDK's CameraManager (com.zaltevio.camerasdk), which can't be had here:
 * only the two callback types that the face SDK uses.
 */
package com.zaltevio.camerasdk;

import android.hardware.Camera;

public interface CameraManager {

    /**
     * Gets the JPEG of a picture taken with the shutter.
     */
    interface CameraPictureCallback {
        void onPictureTaken(byte[] data, CameraProxy camera);
    }

    /**
     * The open camera; null when no device camera is behind it.
     */
    interface CameraProxy {
        Camera getCamera();
    }
}
