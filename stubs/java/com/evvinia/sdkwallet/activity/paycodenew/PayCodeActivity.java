/*
 * Stand-in for the wallet's payment-code screen (billing; not rebuilt): shows that the service
 * is unavailable.
 */
package com.evvinia.sdkwallet.activity.paycodenew;

import android.app.Activity;
import android.content.Intent;

import com.evvinia.sdkwallet.stub.UnavailableActivity;

public class PayCodeActivity extends UnavailableActivity {

    public static void start(Activity from) {
        from.startActivity(new Intent(from, PayCodeActivity.class));
    }
}
