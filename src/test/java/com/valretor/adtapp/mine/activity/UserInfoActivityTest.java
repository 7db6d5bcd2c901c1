/*
 * Drives the account screen against a freshly reset test server, acting through the UI and
 * checking both the views and what the server returns through dev. Each test logs in and keeps the
 * token, then opens the screen. The order matters: reset, then login, then open. profile re-reads
 * getUserInfo with that token, so an edit made on screen can be confirmed on the server.
 * awaitAvatar ties an uploaded picture to its MD5 name in CommonConstant, UserUtil and the server.
 * awaitLogin checks that leaving ends on the login screen and that the server rejects the old
 * token.
 */
package com.valretor.adtapp.mine.activity;

import static com.valretor.adtapp.JobTestSupport.await;
import static com.valretor.adtapp.JobTestSupport.clickText;
import static com.valretor.adtapp.JobTestSupport.data;
import static com.valretor.adtapp.JobTestSupport.dev;
import static com.valretor.adtapp.JobTestSupport.rightText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.valretor.adtapp.JobTestSupport;
import com.valretor.adtapp.R;
import com.valretor.adtapp.constant.ApiConstant;
import com.valretor.adtapp.constant.CommonConstant;
import com.valretor.adtapp.login.activity.LoginActivity;
import com.valretor.adtapp.util.ImgCacheUtil;
import com.valretor.adtapp.util.UserUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account screen: the profile, the avatar, the birthday, the edited fields, logout, cancellation. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Robolectric's application, used to build the intents, grant permissions and reach the shadow
     * content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from the setUp login so the helpers can query the server after logout or cancellation.
     * It shows whether the old session is still accepted.
     */
    private String token;
    /**
     * Opened only after login, so it loads the logged-in user's profile.
     */
    private UserInfoActivity info;

    @Before
    public void setUp() {
        // The reset comes first so that the seeded profile and avatar asserted below hold,
        // whatever an earlier test changed.
        JobTestSupport.resetServer();
        token = JobTestSupport.login().getToken();
        info = JobTestSupport.open(UserInfoActivity.class, new Intent(app, UserInfoActivity.class));
    }

    @Test
    public void profileShowsAndBirthdayAndEachFieldChange() {
        // Before the profile arrives the saved avatar shows, through the image host.
        UserInfoActivity fresh = Robolectric.buildActivity(UserInfoActivity.class, new Intent(app, UserInfoActivity.class)).create().get();
        // The avatar view sits inside the header row, so it is looked up through that row.
        SimpleDraweeView header = fresh.findViewById(R.id.viewHeader).findViewById(R.id.simpleDraweeView);
        // The controller's description holds the image URL built from the saved avatar path. This
        // proves the header draws from local data before any profile response.
        assertTrue(header.getController().toString().contains(ApiConstant.getVisitImgUrl("avatars/a1.png")));
        // The name arriving marks the profile as loaded, so the other rows are read only after it.
        await(() -> "张三".equals(rightText(info.findViewById(R.id.viewName))));
        assertEquals("zhangsan", rightText(info.findViewById(R.id.viewUserNo)));
        assertEquals("小张", rightText(info.findViewById(R.id.tvNickname)));
        assertEquals("1990-3-7", rightText(info.findViewById(R.id.viewBirthday)));
        assertEquals("zhangsan@example.com", rightText(info.findViewById(R.id.viewMailbox)));

        info.findViewById(R.id.viewBirthday).performClick();
        // Confirming the date dialog without touching it submits the dialog's preset date, which
        // the test expects to be today.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1, and no part is zero-padded, matching the
        // seeded 1990-3-7 form.
        String birthday = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        // Waits until the server holds the new birthday before the row is checked.
        await(() -> birthday.equals(profile().get("birthday").getAsString()));
        assertEquals(birthday, rightText(info.findViewById(R.id.viewBirthday)));

        // Parallel arrays: the row at each index edits the profile key at the same index, and the
        // value at that index is typed in.
        int[] rows = {R.id.viewUserNo, R.id.tvNickname, R.id.viewName, R.id.viewMailbox};
        String[] keys = {"loginUserName", "nickName", "name", "email"};
        String[] values = {"zhangsan2", "小张张", "张三丰", "zs@example.com"};
        for (int i = 0; i < rows.length; i++) {
            // Read before the tap so the edit screen can be checked to open prefilled with it.
            String old = rightText(info.findViewById(rows[i]));
            info.findViewById(rows[i]).performClick();
            // The edit screen started by the row's tap.
            Activity update = JobTestSupport.follow(info);
            EditText field = update.findViewById(R.id.etInfo);
            assertEquals(old, field.getText().toString());
            field.setText(values[i]);
            update.findViewById(R.id.tvSubmit).performClick();
            // Waiting for the edit screen to finish keeps the result delivery after the submit.
            await(update::isFinishing);
            // Hands the finished screen's result back to the account screen so the row can show
            // the new value.
            JobTestSupport.giveResult(update, info);
            assertEquals(values[i], rightText(info.findViewById(rows[i])));
            // The server must hold the same value under the matching key.
            assertEquals(values[i], profile().get(keys[i]).getAsString());
        }
    }

    @Test
    public void rowTappedBeforeTheProfileArrivesOpensNothing() {
        // Only create() runs and the tap follows at once, so no profile response has been handled
        // yet.
        UserInfoActivity fresh = Robolectric.buildActivity(UserInfoActivity.class, new Intent(app, UserInfoActivity.class)).create().get();
        fresh.findViewById(R.id.tvNickname).performClick();
        // No started activity means the tap was ignored while the profile is missing.
        assertNull(shadowOf(fresh).getNextStartedActivity());
    }

    @Test
    public void avatarFromCameraOrGalleryIsUploadedAndSaved() throws Exception {
        info.findViewById(R.id.viewHeader).performClick();
        // Picks the camera option from the avatar dialog.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "用相机拍照"));
        // The camera permission is asked for first; the held-back capture goes on once granted.
        String[] asked = shadowOf(info).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        shadowOf(app).grantPermissions(asked);
        // The permission result is delivered by hand, reusing the recorded request code so the
        // activity can match it to the held-back capture.
        info.onRequestPermissionsResult(shadowOf(info).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture target chosen by the screen; its last path segment is the file name inside
        // the image cache root.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = "camera picture".getBytes();
        // The bytes are written before the result arrives, as a camera would, so the upload reads
        // exactly these bytes.
        Files.write(new File(ImgCacheUtil.getInstance(app).getCacheRootPath(), output.getLastPathSegment()).toPath(), photo);
        // Null data: a capture result carries nothing, and the screen reads the output file it
        // chose.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        awaitAvatar(photo);

        info.findViewById(R.id.viewHeader).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择"));
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A media-documents URI like a gallery pick; the shadow resolver returns the bytes
        // registered for it.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        byte[] picture = "gallery picture".getBytes();
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        // A gallery result carries the picked URI as its data.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        awaitAvatar(picture);
    }

    @Test
    public void logoutEndsOnLogin() {
        info.findViewById(R.id.tvQuit).performClick();
        awaitLogin(info);
    }

    @Test
    public void accountCancellationEndsOnLogin() {
        info.findViewById(R.id.viewAccountCancellation).performClick();
        // The cancellation screen started by the row.
        Activity cancellation = JobTestSupport.follow(info);
        cancellation.findViewById(R.id.tvSure).performClick();
        // The cancellation screen is the one that finishes, so the login check starts from it.
        awaitLogin(cancellation);
        // The same phone now logs in as a new, empty user.
        assertFalse("10001".equals(JobTestSupport.login().getUserId()));
    }

    /** The upload is stored under its md5, which becomes the avatar on the stand-in and here. */
    private void awaitAvatar(byte[] picture) throws Exception {
        // Hex MD5 of the bytes. Signum 1 keeps the BigInteger non-negative when the top bit is
        // set, and %032x restores any leading zeros the number drops.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(picture)));
        // CommonConstant.avatar changes only once the upload has been answered, so it marks the
        // end of the upload.
        await(() -> md5.equals(CommonConstant.avatar));
        assertEquals(md5, UserUtil.getAvatar());
        assertEquals(md5, profile().get("avatar").getAsString());
        // Fetching the image by that name must return the exact bytes uploaded.
        assertEquals(new String(picture), dev("GET", "/api/img/" + md5, null));
    }

    private void awaitLogin(Activity from) {
        // The screen must finish before its next started activity is read.
        await(from::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserUtil.isLogin());
        // A 401 for the old token shows the session was ended on the server, not only cleared
        // locally.
        assertTrue(dev("GET", "/api/userClient/getUserInfo?token=" + token, null).contains("\"code\":401"));
    }

    private JsonObject profile() {
        // data unwraps the payload of the getUserInfo response.
        return data(dev("GET", "/api/userClient/getUserInfo?token=" + token, null)).getAsJsonObject();
    }
}
