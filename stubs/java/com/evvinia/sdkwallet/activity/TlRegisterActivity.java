/*
 * Stand-in for the wallet's registration screen (billing; not rebuilt): shows that the service
 * is unavailable.
 */
package com.evvinia.sdkwallet.activity;

import android.app.Activity;
import android.content.Intent;

import com.evvinia.sdkwallet.stub.UnavailableActivity;

public class TlRegisterActivity extends UnavailableActivity {

    public static void start(Activity from, String phone, String merchantUserId) {
        Intent intent = new Intent(from, TlRegisterActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("merchantUserId", merchantUserId);
        from.startActivity(intent);
    }
}
