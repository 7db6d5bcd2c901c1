package com.zaltevio.face.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltevio.face.databaseimagesdk.leizhengjianzhao.DatabaseImageUploadFragment;
import com.zaltevio.face.databaseimagesdk.leizhengjianzhao.OnUploadResultListener;
import com.zaltevio.face.utilities.datatype.UserInfo;

/**
 * Example host of the face SDK's ID-card photo screen: it shows DatabaseImageUploadFragment for
 * the user named by the intent extra "user_id". A stored upload sets RESULT_OK; the screen's
 * return buttons close it.
 */
public class DatabaseImageUploadExampleActivity extends Activity implements OnUploadResultListener {
    public static final String EXTRA_USER_ID = "user_id";
    private static final String FRAGMENT_TAG = "database_image_upload";

    private DatabaseImageUploadFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);

        UserInfo userInfo = new UserInfo(getIntent().getStringExtra(EXTRA_USER_ID));
        fragment = DatabaseImageUploadFragment.newInstance(userInfo);
        getFragmentManager().beginTransaction().replace(container.getId(), fragment, FRAGMENT_TAG).commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment's view exists once the activity has started.
        fragment.startCaptureSemiIDCard();
    }

    @Override
    public void onUploadSuccess() {
        setResult(RESULT_OK);
    }

    @Override
    public void onUploadFail() {
        // The fragment shows the failure and offers a retry.
    }

    @Override
    public void onUploadRefused() {
        // The fragment shows the refusal and offers a retry.
    }

    @Override
    public void onUploadCancel() {
        finish();
    }
}
