/*
 * Stand-in for com.jph.takephoto.app.TakePhotoImpl (the TakePhoto library), which no registry here
 * serves. Own code written from its callers. The camera writes through a FileProvider Uri (the
 * provider is declared in the app's manifest, authority <package>.takephoto.fileprovider, paths in
 * stubs/res/xml/stub_takephoto_paths.xml); a picked picture is copied into the app's cache so that
 * the result is always a file path.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes one photo with the system camera or picks one picture from the gallery, and reports it to
 * the listener as a single file path or as a failure. The camera's target Uri is kept across
 * recreation through onSaveInstanceState and onCreate. Unlike the library's TakePhotoImpl, this
 * stub offers no cropping, no compression and no multiple selection.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 0x7101;
    private static final int REQUEST_PICK = 0x7102;
    private static final String STATE_OUTPUT_URI = "takephoto_output_uri";

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private Uri mOutputUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mOutputUri = savedInstanceState.getParcelable(STATE_OUTPUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_OUTPUT_URI, mOutputUri);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mOutputUri = outPutUri;
        Uri target = outPutUri;
        if ("file".equals(outPutUri.getScheme())) {
            // A file:// Uri may not leave the app; the camera gets one from the FileProvider.
            target = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".takephoto.fileprovider",
                    new File(outPutUri.getPath()));
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(TResult.of(null), "没有可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            mListener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeFail(TResult.of(null), "操作失败");
            return;
        }
        String path;
        if (requestCode == REQUEST_CAPTURE) {
            if (mOutputUri == null) {
                mListener.takeFail(TResult.of(null), "拍照失败");
                return;
            }
            path = "file".equals(mOutputUri.getScheme()) ? mOutputUri.getPath() : copyToCache(mOutputUri);
            if (path != null && new File(path).length() == 0) {
                // The camera wrote nothing into the file.
                path = null;
            }
        } else {
            Uri picked = data == null ? null : data.getData();
            path = picked == null ? null : copyToCache(picked);
        }
        if (path == null) {
            mListener.takeFail(TResult.of(null), requestCode == REQUEST_CAPTURE ? "拍照失败" : "选择图片失败");
        } else {
            mListener.takeSuccess(TResult.of(TImage.of(path)));
        }
    }

    /** Copies the content into a new file under the app's cache and returns its path, or null. */
    private String copyToCache(Uri uri) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mActivity.getContentResolver().getType(uri));
        File dir = new File(mActivity.getCacheDir(), "takephoto");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
