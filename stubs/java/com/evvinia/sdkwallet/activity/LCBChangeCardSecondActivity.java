/*
 * Stand-in for the 理财宝 card-change upload screen (server-backed; billing, not rebuilt): shows
 * that the service is unavailable.
 */
package com.evvinia.sdkwallet.activity;

import android.app.Activity;
import android.content.Intent;

import com.evvinia.sdkwallet.stub.UnavailableActivity;

public class LCBChangeCardSecondActivity extends UnavailableActivity {

    public static void launch(Activity from, String reviewNo, String institutionId, String assetJson) {
        Intent intent = new Intent(from, LCBChangeCardSecondActivity.class);
        intent.putExtra("SHBH", reviewNo);
        intent.putExtra("JGID", institutionId);
        intent.putExtra("LCBUserAsset", assetJson);
        from.startActivity(intent);
    }
}
