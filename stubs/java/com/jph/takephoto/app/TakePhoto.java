/*
 * Stand-in for com.jph.takephoto.app.TakePhoto (the TakePhoto library), which no registry here
 * serves. Own code written from its callers: takes a photo with the system camera or picks one from
 * the gallery, and hands the picture's path back through a TakeResultListener. The activity passes
 * on its own callbacks (onCreate, onSaveInstanceState, onActivityResult).
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Takes a photo with the system camera into the given file Uri. */
    void onPickFromCapture(Uri outPutUri);

    /** Picks a picture from the gallery (a copy of it is made in the app's cache). */
    void onPickFromGallery();

    /** Restores a capture that was under way when the activity was recreated. */
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** Every result the activity gets; those of other requests are left alone. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
