/*
 * Runs DatabaseImageUploadExampleActivity for user u-1001 against a local FaceServiceStandIn,
 * whose url replaces BuildVariables.ServiceAddress for the length of each test.
 * PhotoModule.setPicture gives the camera a generated landscape JPEG. capture() then presses the
 * shutter and pumps the main looper until the progress layout is gone. With a skin-coloured disc
 * in the picture the host shows the OK hint, returns RESULT_OK and the service holds one cropped
 * image. Without the disc the refused hint shows and the service holds nothing.
 */
package com.zaltevio.face.databaseimagesdk.leizhengjianzhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.valretor.adtapp.R;
import com.zaltevio.camerasdk.PhotoModule;
import com.zaltevio.face.example.DatabaseImageUploadExampleActivity;
import com.zaltevio.face.server.FaceServiceStandIn;
import com.zaltevio.face.utilities.configs.BuildVariables;
import com.zaltevio.face.utilities.utils.ImageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ID-card photo job through the example host: shutter, crop, face check, upload to the
 * service stand-in, and the result on screen and at the host.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseImageUploadFragmentTest {
    /**
     * The disc is drawn in SKIN on a WALL background. Only the test with a non-zero radius expects
     * a face to be found.
     */
    private static final int SKIN = Color.rgb(224, 172, 140);
    private static final int WALL = Color.rgb(30, 60, 120);

    private FaceServiceStandIn service;
    private String serviceAddress;

    @Before
    public void startService() throws Exception {
        service = new FaceServiceStandIn();
        // The old address is saved before it is replaced, so stopService can put it back for later
        // tests.
        serviceAddress = BuildVariables.ServiceAddress;
        BuildVariables.ServiceAddress = service.url();
    }

    @After
    public void stopService() {
        BuildVariables.ServiceAddress = serviceAddress;
        // The picture is cleared so that a later test does not reuse this test's picture.
        PhotoModule.setPicture(null);
        service.stop();
    }

    @Test
    public void shutterUploadsTheCroppedFaceForTheUser() throws Exception {
        PhotoModule.setPicture(scene(120));
        Activity host = capture();

        assertEquals(View.VISIBLE, host.findViewById(R.id.yitu_face_hintUploadResultOk).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // The images are looked up by the same user id that capture() passes as EXTRA_USER_ID.
        assertEquals(1, service.imagesOf("u-1001").size());
        assertEquals(3, service.imagesOf("u-1001").get(0).imageType);
        // cropped to the frame on screen from the 480x640 upright picture
        byte[] jpeg = service.imagesOf("u-1001").get(0).jpeg;
        Bitmap stored = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The picture is generated 640x480, so being smaller than 480x640 in both dimensions shows
        // the upload was cropped, not just turned upright.
        assertTrue(stored.getWidth() < 480 && stored.getHeight() < 640);
    }

    @Test
    public void pictureWithoutFaceIsRefusedAndNothingIsUploaded() throws Exception {
        // With radius 0, dx*dx + dy*dy < 0 never holds, so every pixel is WALL and the picture has
        // no disc.
        PhotoModule.setPicture(scene(0));
        Activity host = capture();

        assertEquals(View.VISIBLE, host.findViewById(R.id.yitu_face_hintUploadResultRefused).getVisibility());
        assertTrue(service.imagesOf("u-1001").isEmpty());
        // On the refused screen the return button finishes the host.
        host.findViewById(R.id.yitu_face_returnMainPage2).performClick();
        assertTrue(host.isFinishing());
    }

    /** Starts the host, presses the shutter and waits for the upload task's result on screen. */
    private Activity capture() throws InterruptedException {
        Intent intent = new Intent().putExtra(DatabaseImageUploadExampleActivity.EXTRA_USER_ID, "u-1001");
        Activity host = Robolectric.buildActivity(DatabaseImageUploadExampleActivity.class, intent).setup().get();
        host.findViewById(R.id.yitu_face_takePictureButton).performClick();
        // At most 200 rounds of 50 ms, about 10 s. Each round runs the main looper's queued tasks
        // so that the upload task's result can reach the screen. The loop stops once
        // progressBarLayout is GONE. If it never is, the loop just ends and the test's assertions
        // fail.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (host.findViewById(R.id.yitu_face_progressBarLayout).getVisibility() == View.GONE) {
                break;
            }
            // The real sleep gives the background upload time to work between looper rounds.
            Thread.sleep(50);
        }
        return host;
    }

    /** A landscape camera picture with a skin-coloured disc of the given radius in its middle. */
    private static byte[] scene(int radius) {
        // Trace for radius 120: the centre is (320, 240). Pixel (320, 240) gives 0 < 14400, so it
        // is SKIN. Pixel (0, 0) gives 102400 + 57600 = 160000, so it is WALL. The disc is 240 px
        // across.
        int width = 640;
        int height = 480;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int dx = x - width / 2;
                int dy = y - height / 2;
                pixels[y * width + x] = dx * dx + dy * dy < radius * radius ? SKIN : WALL;
            }
        }
        return ImageUtil.convertBitmapToJPEGByteArray(
                Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888), 90);
    }
}
