/*
 * Stand-in for the camera SDK's FrameCaptureEventListener (com.zaltevio.camerasdk), which can't be
 * had here: the captured image of a preview frame, with the shutter and focus views. The
 * stand-in camera never calls it.
 */
package com.zaltevio.camerasdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zaltevio.camerasdk.CameraManager;

public interface FrameCaptureEventListener {
    boolean handleImageCallback(byte[] data, CameraManager.CameraProxy camera, ImageView shutter, ImageView focus);

    boolean handleImageCallback(Bitmap bitmap, ImageView shutter, ImageView focus);
}
