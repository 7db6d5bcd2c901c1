/*
 * Stand-in for the wallet's merchant web page (billing; not rebuilt): shows that the service is
 * unavailable.
 */
package com.evvinia.sdkwallet.activity;

import android.app.Activity;
import android.content.Intent;

import com.evvinia.sdkwallet.stub.UnavailableActivity;

public class MerchantWebActivity extends UnavailableActivity {

    public static void start(Activity from, String url, String qrAddress, String extra) {
        Intent intent = new Intent(from, MerchantWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("qrAddress", qrAddress);
        intent.putExtra("extra", extra);
        from.startActivity(intent);
    }
}
