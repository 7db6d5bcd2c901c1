/*
 * Takes a camera photo, rotates it and uploads it as a user image after checking that it holds
 * exactly one large enough face. onPictureTaken decodes and rotates the picture, passes it to the
 * capture listener and starts an UploadTask on the thread pool. The task crops to a face area when
 * the image type is 3, hands the result to the listener again, runs face detection and uploads a
 * JPEG. onPostExecute then reports the outcome to both the fragment and the upload result
 * listener. The owning fragment sets the image type, user info and progress bar before capture,
 * and the computed face area is cached for later uploads.
 */
package com.zaltevio.face.databaseimagesdk.leizhengjianzhao;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zaltevio.camerasdk.CameraManager;
import com.zaltevio.camerasdk.utils.ExifUtil;
import com.zaltevio.camerasdk.utils.FrameCaptureEventListener;
import com.zaltevio.face.databaseimagesdk.upload.DatabaseImageUploaderImpl;
import com.zaltevio.face.utilities.algorithms.DetectedRect;
import com.zaltevio.face.utilities.algorithms.FaceDetectionUtil;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.ImageUtil;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.ResourceGetter;

import java.util.List;

/**
 * 取证材料上传管理类
 *
 */
public class DatabaseImageUploadManager implements Camera.AutoFocusCallback, CameraManager.CameraPictureCallback, FrameCaptureEventListener{
    private static String TAG = "DBImageUploadManager";
    /**
     * Shared by all instances; each new UploadTask writes the quality it is given here.
     */
    private static int uploadQuality = 100;

    private int databaseImageType;

    /**
     * Enlarges the on-screen face outline by 20% in both width and height when it is turned into a
     * crop area.
     */
    private float faceAreaScale = 1.2f;
    private UserInfo userInfo;
    /**
     * Crop area as fractions of the image, each between 0 and 1. It is computed on the first type
     * 3 upload and reused after that.
     */
    private RectF faceArea;

    private Fragment fragment;
    private ProgressBar uploadProgressView;
    private OnUploadResultListener uploadResultListener;
    private OnCaptureIDCardEventListener captureListener;

    // fields for image callback data
    private byte[] imageData;

    private String userId;

    /**
     * Latest task started by onPictureTaken; cancelUploadTask acts on this one only.
     */
    private UploadTask uploadTask;

    /**
     * Runs the crop, the face checks and the upload off the main thread, and returns whether the
     * upload succeeded together with a message.
     */
    private class UploadTask extends AsyncTask<Void, Integer, Pair<Boolean, String>> {
        private Bitmap bitmap;

        public UploadTask(Bitmap bitmap, int quality) {
            super();
            this.bitmap = bitmap;
            uploadQuality = quality;
        }

        @Override
        protected Pair<Boolean, String> doInBackground(Void... params) {
            // we need to crop image to display image area here
            Rect displayAreaRect;
            Bitmap displayImage;
            Log.i(TAG, "crop image to display area");

            Rect displayRect = new Rect();

            // 3: semi ID card image type
            if (databaseImageType == 3) {
                if (faceArea == null) {
                    faceArea = calculateFaceArea();
                }

                // Scales the fractional area to pixels and rounds the width and height down to
                // even numbers. For a 1080 by 1920 bitmap and an area at left 0.125, top 0.25,
                // 0.75 wide and 0.5 tall, the crop runs from 135,480 to 945,1440, which is 810 by
                // 960; a computed width of 811 would become 810.
                displayRect.left = (int) (bitmap.getWidth() * faceArea.left);
                displayRect.top = (int) (bitmap.getHeight() * faceArea.top);
                displayRect.right = (int) (bitmap.getWidth() * faceArea.width()) / 2 * 2 + displayRect.left;
                displayRect.bottom = (int) (bitmap.getHeight() * faceArea.height()) / 2 * 2 + displayRect.top;

                displayAreaRect = displayRect;
                displayImage = Bitmap.createBitmap(bitmap, displayRect.left, displayRect.top,
                        displayRect.width(), displayRect.height());
            } else {
                displayImage = bitmap;
                displayAreaRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            // Drops the task's reference to the full picture once the crop exists.
            bitmap = null;
            Log.i(TAG, "display image crop rect: " + displayAreaRect);
            // Second onCaptured call for this picture, since onPictureTaken already sent the
            // uncropped rotated image.
            captureListener.onCaptured(displayImage);

            Log.i(TAG, "TODO: illumination test");

            // detect face
            Log.i(TAG, "detect face on display image...");
            // Face detection and the upload both use the cropped image, not the full picture.
            List<DetectedRect> displayImageFaceList = FaceDetectionUtil.DetectAndroid(displayImage);
            Log.i(TAG, "detect face on display image...find " + displayImageFaceList.size() + " faces");
            Boolean status = true;
            String event_message;

            // Exactly one face is accepted, and it must be at least 200 by 200 pixels. Each
            // rejection leaves status false and sets a reason message.
            if (displayImageFaceList.size() > 1) {
                status = false;
                event_message = "上传图像中有多张人脸";
            } else if (displayImageFaceList.size() == 0) {
                status = false;
                event_message = "上传图像中没有检测到人脸";
            } else {
                DetectedRect face = displayImageFaceList.get(0);
                Log.i(TAG, "detect face on display image...face size: " + face.rect + ", score: " + face.score);
                int won_width = 200;
                int won_heigth = 200;
                //判断大小，人脸太小就不上传
                if (face.rect.width() < won_width || face.rect.height() < won_heigth) {
                    status = false;
                    event_message = "上传图像中的人脸太小";
                } else {
                    Log.i(TAG, "find a suitable face, uploading...");

                    // The device's ANDROID_ID is passed to the uploader. It is read through the
                    // fragment's activity, so the fragment has to be attached at this point.
                    final String deviceID = Settings.Secure.getString(fragment.getActivity()
                            .getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                    int ret = 0;

                    try {
                        DatabaseImageUploaderImpl uploader = new DatabaseImageUploaderImpl(deviceID);
                        //上传图像
                        ret = uploader.UploadUserImage(userInfo, 3,
                                ImageUtil.convertBitmapToJPEGByteArray(displayImage, 80));
                        event_message = "上传成功";
                    } catch (Exception e) {
                        // 上传异常时不能当作成功
                        ret = -1;
                        event_message = e.toString();
                    }

                    // A return of 0 is the only success; any other return, including the -1 set on
                    // an exception, makes status false.
                    status = (ret == 0);
                }
            }

            return new Pair<Boolean, String>(status, event_message);
        }

        @Override
        protected void onPostExecute(Pair<Boolean, String> uploadPair) {

            // Runs on the main thread, and the fragment must implement OnUploadResultListener for
            // these casts. A false status, whether it came from the face checks or from the
            // upload, is reported as refused rather than failed. Success and refusal are only
            // reported while the fragment is added.
            Boolean status = uploadPair.first;
            String event_message = uploadPair.second;

            Log.i(TAG, "database image upload message: " + event_message);
            if (status == null) {
                ((OnUploadResultListener) fragment).onUploadFail();
                uploadResultListener.onUploadFail();
            } else if (status) {
                if (fragment.isAdded()) {
                    ((OnUploadResultListener) fragment).onUploadSuccess();
                    uploadResultListener.onUploadSuccess();
                }
                Log.i(TAG, "upload database image success");
            } else {
                if (fragment.isAdded()) {
                    ((OnUploadResultListener) fragment).onUploadRefused();
                    uploadResultListener.onUploadRefused();
                }
                Log.i(TAG, "upload database image failed");
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            if (uploadProgressView != null) {
                uploadProgressView.setProgress(progress[2]);
            }
        }
    }


    public interface OnCaptureIDCardEventListener {
        void onCaptured(Bitmap bitmap);
    }

    /**
     * Cancels the most recent task. It returns true if a task was ever started, even one that
     * already finished, and false when no picture has been taken.
     */
    public boolean cancelUploadTask() {
        if (uploadTask != null) {
            uploadTask.cancel(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean handleImageCallback(byte[] data, CameraManager.CameraProxy camera, ImageView shutter, ImageView focus) {
        Log.i(TAG, "in handleImageCallback(final byte[] data,...)...");
        return true;
    }

    @Override
    public boolean handleImageCallback(Bitmap bitmap, ImageView shutter, ImageView focus) {
        Log.i(TAG, "in handleImageCallback()...");
        return true;
    }

    public DatabaseImageUploadManager(Fragment fragment,
                                      String userId,
                                      OnUploadResultListener uploadResultListener,
                                      OnCaptureIDCardEventListener captureListener) {
        this.fragment = fragment;
        this.uploadResultListener = uploadResultListener;
        this.captureListener = captureListener;
        this.userId = userId;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.i(TAG, "onAutoFocus..." + success);
        Log.i(TAG, "onAutoFocus done");
    }

    /**
     * Turns the on-screen face outline into crop fractions of the preview. The crop is centred
     * horizontally, centred vertically on the outline's own middle, scaled by faceAreaScale and
     * clamped to 0..1. For example, an outline 600 wide in a preview 1080 wide gives 600/1080*1.2
     * ≈ 0.667, so left ≈ 0.167 and right ≈ 0.833. View sizes are read through the activity, so the
     * views must already be laid out.
     */
    private RectF calculateFaceArea() {
        RectF result = new RectF();

        String packageName = fragment.getActivity().getPackageName();

        int skeletonImageLayoutResId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_faceSkeletonImageLayout");
        View skeletonLayout = fragment.getActivity().findViewById(skeletonImageLayoutResId);

        int previewViewResId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_cameraPreviewView");
        View previewView = fragment.getActivity().findViewById(previewViewResId);

        Float skeletonWidthPercent = 1.0f * skeletonLayout.getWidth() / previewView.getWidth() * faceAreaScale;
        Float skeletonHeightPercent = 1.0f * skeletonLayout.getHeight() / previewView.getHeight() * faceAreaScale;
        Float skeletonVerticalCenterPercent =
                1.0f * (skeletonLayout.getTop() + skeletonLayout.getHeight() / 2) / previewView.getHeight();

        result.left = Math.max((1 - skeletonWidthPercent) / 2, 0);
        result.right = Math.min((1 + skeletonWidthPercent) / 2, 1f);
        result.top = Math.max(skeletonVerticalCenterPercent - skeletonHeightPercent / 2, 0);
        result.bottom = Math.min(skeletonVerticalCenterPercent + skeletonHeightPercent / 2, 1f);

        // The drawing rects below are only logged.
        Rect rect = new Rect();
        skeletonLayout.getDrawingRect(rect);
        Log.i(TAG, "skeleton layout size: " + rect);
        previewView.getDrawingRect(rect);
        Log.i(TAG, "preview view size: " + rect);
        Log.i(TAG, "face area ratio percent: " + result);

        return result;
    }

    @Override
    public void onPictureTaken(final byte[] data, CameraManager.CameraProxy camera) {
        LogUtil.i(TAG, "onPictureTaken...");

        // Type 2 adds a further -90 degrees of rotation; every other type uses 0.
        float imageRotation = 0;
        if (databaseImageType == 2) {
             imageRotation = -90;
        }

        int exifOrientation = ExifUtil.getOrientation(ExifUtil.getExif(data));
        // Adding 720 keeps the value non-negative before the modulo. Type 3 with EXIF 90 gives (0
        // - 90 - 90 + 720) % 360 = 180, and type 2 with EXIF 0 gives (-90 - 90 + 720) % 360 = 180.
        float rotation = (imageRotation - 90 - exifOrientation + 720) % 360;
        Bitmap bitmap = ImageUtil.convertByteArrayToBitmap(data, camera.getCamera());
        final Bitmap rotatedBitmap = ImageUtil.getRotateBitmap(bitmap, rotation);
        // Sends the full rotated image first; for type 3 the task later sends a cropped version.
        captureListener.onCaptured(rotatedBitmap);

        //上传图像
        uploadTask = new UploadTask(rotatedBitmap, uploadQuality);
        // The thread-pool executor runs this task alongside other AsyncTasks rather than in the
        // default serial queue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            uploadTask.execute();
        }

        LogUtil.i(TAG, "onPictureTaken done");
    }

    /**
     * Must be set before a picture is taken, because both the rotation in onPictureTaken and the
     * crop in UploadTask read it.
     */
    public void setDatabaseImageType(int databaseImageType) {
        this.databaseImageType = databaseImageType;
    }

    public void setUploadProgressView(ProgressBar uploadProgressView) {
        this.uploadProgressView = uploadProgressView;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
