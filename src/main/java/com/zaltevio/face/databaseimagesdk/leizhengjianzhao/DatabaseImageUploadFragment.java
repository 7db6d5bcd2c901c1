/*
 * Drives a camera screen for capturing an identity document photo and showing how its upload went.
 * onCreate rebuilds the UserInfo from the fragment arguments and creates a
 * DatabaseImageUploadManager wired to both this fragment and the hosting activity. onCreateView
 * inflates the layout, binds the views and sets up a PhotoModule whose raw shutter data goes to
 * that manager. The manager later calls onCaptured with the captured image, then one of
 * onUploadSuccess, onUploadFail or onUploadRefused, and each of these switches the visible
 * layouts. The photo module follows the fragment's start, resume, pause and stop calls, and
 * startCaptureSemiIDCard sets the image type that the manager and the recapture buttons depend on.
 */
package com.zaltevio.face.databaseimagesdk.leizhengjianzhao;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zaltevio.camerasdk.PhotoModule;
import com.zaltevio.camerasdk.ui.CameraRootView;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.ui_utility.DisplayUtil;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.ResourceGetter;

/**
 * 取证材料上传fragment
 *
 */
public class DatabaseImageUploadFragment extends Fragment implements DatabaseImageUploadManager.OnCaptureIDCardEventListener, OnUploadResultListener{
    public static final String TAG = "DBImageUploadFragment2";

    private View rootView;
    private DatabaseImageUploadManager manager;

    /**
     * Image type last passed to the manager. It starts at 0 and becomes 3 only in
     * startCaptureSemiIDCard, and 3 is the only value the recapture buttons act on.
     */
    private int databaseImageType;

    private RelativeLayout captureLayout;
    private RelativeLayout idCardImagePreviewLayout;
    private RelativeLayout captureSemiIDCardHintLayout;
    private ImageView idCardPreviewImageView;
    private CameraRootView cameraRootView;
    private PhotoModule photoModule;

    public DatabaseImageUploadFragment() {
    }

    /**
     * Records the index of the front-facing camera in the activity's intent, then builds the photo
     * module on the preview view. It needs both rootView and manager, so it runs from onCreateView
     * after onCreate has created the manager.
     */
    private void initCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            // With several front cameras each match overwrites the extra, so the highest index
            // wins. With none, the extra is never set.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // 通过intent传递前置摄像头的编号
                getActivity().getIntent().putExtra(
                        "android.intent.extras.CAMERA_FACING", i);
            }
        }

        int cameraPreviewViewId =
                ResourceGetter.getResourceIdByName(getActivity().getPackageName(), "id", "yitu_face_cameraPreviewView");

        photoModule = new PhotoModule();
        photoModule.init(getActivity(), rootView.findViewById(cameraPreviewViewId));
        photoModule.setPlaneMode(true, false);
        // The manager receives the shutter data through this callback and starts the rotate, crop,
        // check and upload work from there.
        photoModule.setShutterRawDataCallback(manager);
    }

    /**
     * Shows at most one of four overlays: 0 shows the progress bar, 1 success, 2 failure and 3
     * refused, while any other value hides all four. The views are looked up on every call, so
     * rootView must already be inflated.
     */
    private void showUploadResult(int resultType) {
        String packageName = getActivity().getPackageName();

        int uploadProgressId = ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_progressBarLayout");
        RelativeLayout uploadProgress = rootView.findViewById(uploadProgressId);

        int uploadResultOkId = ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_hintUploadResultOk");
        RelativeLayout uploadResultOk = rootView.findViewById(uploadResultOkId);

        int uploadResultFailId = ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_hintUploadResultFail");
        RelativeLayout uploadResultFail = rootView.findViewById(uploadResultFailId);

        int uploadResultRefusedId = ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_hintUploadResultRefused");
        RelativeLayout uploadResultRefused = rootView.findViewById(uploadResultRefusedId);

        switch (resultType) {
            case 0:
                uploadProgress.setVisibility(View.VISIBLE);
                uploadResultOk.setVisibility(View.GONE);
                uploadResultFail.setVisibility(View.GONE);
                uploadResultRefused.setVisibility(View.GONE);
                break;
            case 1:
                uploadProgress.setVisibility(View.GONE);
                uploadResultOk.setVisibility(View.VISIBLE);
                uploadResultFail.setVisibility(View.GONE);
                uploadResultRefused.setVisibility(View.GONE);
                break;
            case 2:
                uploadProgress.setVisibility(View.GONE);
                uploadResultOk.setVisibility(View.GONE);
                uploadResultFail.setVisibility(View.VISIBLE);
                uploadResultRefused.setVisibility(View.GONE);
                break;
            case 3:
                uploadProgress.setVisibility(View.GONE);
                uploadResultOk.setVisibility(View.GONE);
                uploadResultFail.setVisibility(View.GONE);
                uploadResultRefused.setVisibility(View.VISIBLE);
                break;
            default:
                uploadProgress.setVisibility(View.GONE);
                uploadResultOk.setVisibility(View.GONE);
                uploadResultFail.setVisibility(View.GONE);
                uploadResultRefused.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * get self reference for inner class use
     * @return this fragment
     */
    private DatabaseImageUploadFragment getSelf() {
        return this;
    }

    /**
     * Sizes the preview to the full screen width at a 9:16 portrait ratio; for example, a screen
     * 1080 pixels wide gives 1080 by 1920. It then pauses and resumes the photo module, the same
     * pair of calls onResume makes.
     */
    private void adjustPreviewSize() {
        Point windowSize = DisplayUtil.getScreenMetrics(getActivity());
        ViewGroup.LayoutParams params = cameraRootView.getLayoutParams();
        params.width = windowSize.x;
        params.height = (int) (windowSize.x / 9.0 * 16.0);
        cameraRootView.setLayoutParams(params);
        photoModule.onPause();
        photoModule.onResume();
    }

    /**
     * set views to show capture step
     */
    private void showCaptureStep() {
        captureLayout.setVisibility(View.VISIBLE);
        idCardImagePreviewLayout.setVisibility(View.GONE);
        showUploadResult(0);
        captureSemiIDCardHintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * set views to show ID card preview
     */
    private void showIdCardPreview() {
        captureLayout.setVisibility(View.GONE);
        idCardImagePreviewLayout.setVisibility(View.VISIBLE);
        showUploadResult(0);
    }

    /**
     * 创建fragment，并以用户信息作为参数
     */
    public static DatabaseImageUploadFragment newInstance(UserInfo userInfo) {
        DatabaseImageUploadFragment fragment = new DatabaseImageUploadFragment();
        // Supply user info as an argument.
        Bundle args = new Bundle();
        // UserInfo travels as its string form and is rebuilt with UserInfo.fromString in onCreate,
        // so those two conversions must round-trip.
        args.putString(UserInfo.BUNDLE_KEY, userInfo.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCaptured(final Bitmap bitmap) {
        // Posted to the view's thread because the manager calls this from onPictureTaken and also
        // from its upload task's background work.
        idCardPreviewImageView.post(new Runnable() {
            @Override
            public void run() {
                showIdCardPreview();
                idCardPreviewImageView.setImageBitmap(bitmap);
                ViewGroup.LayoutParams params = idCardPreviewImageView.getLayoutParams();
                double imageWidth = idCardPreviewImageView.getWidth();
                // Keeps the bitmap's aspect ratio at the view's current width: a view 540 pixels
                // wide showing a 1080 by 1920 bitmap gives a scale of 0.5 and a height of 960.
                double scale = imageWidth / bitmap.getWidth();
                double imageHeight = bitmap.getHeight() * scale;
                params.height = (int) imageHeight;
                idCardPreviewImageView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required because the UserInfo is read from them; newInstance is what
        // supplies them.
        if (getArguments() == null) {
            LogUtil.wtf(TAG, "You should at least set RequiredSDKParameters");
            throw new IllegalArgumentException("You should at least set RequiredSDKParameters");
        }

        UserInfo userInfo = UserInfo.fromString(getArguments().getString(UserInfo.BUNDLE_KEY));
        String uid = userInfo.getUserId();
        try {
            // The host activity must implement OnUploadResultListener. Otherwise the cast fails,
            // and the exception is rethrown with a message naming the activity.
            manager = new DatabaseImageUploadManager(
                    this,
                    uid,
                    (OnUploadResultListener) getActivity(),
                    (DatabaseImageUploadManager.OnCaptureIDCardEventListener) getSelf());
            manager.setUserInfo(userInfo);
        } catch (ClassCastException e) {
            LogUtil.e(TAG, "failed to create new DatabaseImageUploadManager, Exception: " + e);
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnUploadResultListener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String packageName = getActivity().getPackageName();
        int detectAlgorithmPopupLayoutId =
                ResourceGetter.getResourceIdByName(packageName, "layout", "yitu_database_image_leiizhengjianzhao");
        rootView = inflater.inflate(detectAlgorithmPopupLayoutId, container, false);

        // 获取ID
        int cameraPreviewViewId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_cameraPreviewView");
        cameraRootView = rootView.findViewById(cameraPreviewViewId);

        int pictureTakeButton = ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_takePictureButton");
        ImageButton takePictureButton = rootView.findViewById(pictureTakeButton);
        takePictureButton.setOnClickListener(takePictureListener);

        int idCardPreviewImageViewId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_idcardPreviewImageView");
        idCardPreviewImageView = rootView.findViewById(idCardPreviewImageViewId);

        int captureLayoutId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_captureLayout");
        captureLayout = rootView.findViewById(captureLayoutId);

        int idCardImagePreviewLayoutId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_idcardImagePreviewLayout");
        idCardImagePreviewLayout = rootView.findViewById(idCardImagePreviewLayoutId);

        int captureSemiIDCardHintLayoutId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_captureSemiIDCardHintLayout");
        captureSemiIDCardHintLayout = rootView.findViewById(captureSemiIDCardHintLayoutId);

        int uploadProgressBarId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_fileUploadProgressBar");
        // The manager keeps this progress bar and uses it for its upload task's progress updates.
        manager.setUploadProgressView((ProgressBar) rootView.findViewById(uploadProgressBarId));

        // Must come after rootView and the preview view are bound, since PhotoModule is
        // initialised on that view.
        initCamera();

        int reUploadFailId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_reUploadButton1");
        Button reUploadFailButton = rootView.findViewById(reUploadFailId);

        int returnMainForFailId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_returnMainPage1");
        Button returnMainForFailButton = rootView.findViewById(returnMainForFailId);
        // The fail overlay and the refused overlay offer the same retry and return actions.
        reUploadFailButton.setOnClickListener(reCaptureListener);
        returnMainForFailButton.setOnClickListener(returnMainPageListener);

        int reUploadRefusedId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_reUploadButton2");
        Button reUploadRefusedButton = rootView.findViewById(reUploadRefusedId);

        int returnMainForRefusedId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_returnMainPage2");
        Button returnMainForRefusedButton = rootView.findViewById(returnMainForRefusedId);
        reUploadRefusedButton.setOnClickListener(reCaptureListener);
        returnMainForRefusedButton.setOnClickListener(returnMainPageListener);

        int returnMainForSuccessId =
                ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_returnMainPageOK");
        Button returnMainForSuccessButton = rootView.findViewById(returnMainForSuccessId);
        returnMainForSuccessButton.setOnClickListener(returnMainPageListener);

        // Starts in the capture step with the progress bar shown and all three result overlays
        // hidden.
        showCaptureStep();
        showUploadResult(0);

        return rootView;
    }

    /**
     * Retry only restarts capture when the image type is 3; for any other type the button does
     * nothing.
     */
    private View.OnClickListener reCaptureListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 3: semi ID card image type
            if (databaseImageType == 3) {
                startCaptureSemiIDCard();
            }
        }
    };

    /**
     * Passes the cancellation to the host activity, which onCreate has already checked implements
     * OnUploadResultListener.
     */
    private View.OnClickListener returnMainPageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((OnUploadResultListener)getActivity()).onUploadCancel();
        }
    };

    private View.OnClickListener takePictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // manager is set in onCreate. Any RuntimeException from the capture call is logged
            // rather than allowed to propagate out of the click handler.
            if (manager != null) {
                try {
                    photoModule.captureWithCallBack();
                } catch (RuntimeException e) {
                    LogUtil.e(TAG, "Exception thrown by autoFocus(), " + e);
                }
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        photoModule.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pausing first means resume always starts from a paused module, including on the first
        // resume.
        photoModule.onPause();
        photoModule.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        photoModule.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        photoModule.onStop();
    }

    /**
     * Does nothing here; cancellation reaches the activity directly through
     * returnMainPageListener.
     */
    @Override
    public void onUploadCancel() {

    }

    @Override
    public void onUploadFail() {
        // The manager's upload task calls these on the main thread, and the number chosen selects
        // the overlay in showUploadResult.
        showUploadResult(2);
    }

    @Override
    public void onUploadRefused() {
        showUploadResult(3);
    }

    @Override
    public void onUploadSuccess() {
        showUploadResult(1);
    }

    /**
     * start capture semi ID card
     */
    public void startCaptureSemiIDCard() {
        // Resets the views first, then sets type 3 on both this fragment and the manager. That
        // type makes the next capture get cropped to the face area and lets the retry buttons
        // work. Finally it resizes the preview.
        showCaptureStep();
        databaseImageType = 3;
        manager.setDatabaseImageType(databaseImageType);

        adjustPreviewSize();
    }
}
