/*
 * Stand-in for a server-backed wallet screen (billing; not rebuilt): shows that the service is
 * unavailable.
 */
package com.evvinia.sdkwallet.activity;

import android.app.Activity;
import android.content.Intent;

import com.evvinia.sdkwallet.stub.UnavailableActivity;

public class PayPasswordActivity extends UnavailableActivity {

    public static void start(Activity from) {
        from.startActivity(new Intent(from, PayPasswordActivity.class));
    }
}
