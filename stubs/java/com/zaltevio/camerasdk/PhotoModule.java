/*
 * Stand-in for the camera SDK's PhotoModule (com.zaltevio.camerasdk), the camera controller, which
 * can't be had here. No camera is driven: what the lens "sees" is the JPEG given to setPicture (a
 * plain grey frame until one is given), and a shutter press hands that JPEG to the picture
 * callback on the main thread, as a camera does.
 */
package com.zaltevio.camerasdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class PhotoModule {
    private static byte[] picture;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraManager.CameraPictureCallback pictureCallback;
    private boolean previewing;

    private final CameraManager.CameraProxy proxy = new CameraManager.CameraProxy() {
        @Override
        public Camera getCamera() {
            return null;
        }
    };

    /**
     * Sets the picture that the next captures take.
     */
    public static void setPicture(byte[] jpeg) {
        picture = jpeg;
    }

    public void init(Activity activity, View previewView) {
    }

    public void setPlaneMode(boolean planeMode, boolean showFocusArea) {
    }

    public void setShutterRawDataCallback(CameraManager.CameraPictureCallback callback) {
        pictureCallback = callback;
    }

    /**
     * Throws a RuntimeException, as the camera does, when the preview is not running.
     */
    public void captureWithCallBack() {
        if (!previewing || pictureCallback == null) {
            throw new RuntimeException("takePicture failed: preview not running");
        }
        final byte[] jpeg = picture != null ? picture : greyFrame();
        final CameraManager.CameraPictureCallback callback = pictureCallback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPictureTaken(jpeg, proxy);
            }
        });
    }

    public void onStart() {
    }

    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }

    public void onStop() {
        previewing = false;
    }

    private static byte[] greyFrame() {
        Bitmap frame = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
