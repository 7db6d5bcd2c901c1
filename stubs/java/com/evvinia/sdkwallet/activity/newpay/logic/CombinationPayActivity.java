/*
 * Stand-in for the wallet's cashier (billing; not rebuilt). It answers unpaid at once: RESULT_OK
 * with code UNPAID_CODE (never "0000") and the payAmount it was given.
 */
package com.evvinia.sdkwallet.activity.newpay.logic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CombinationPayActivity extends Activity {
    public static final String UNPAID_CODE = "9999";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("code", UNPAID_CODE);
        data.putExtra("payAmount", getIntent().getLongExtra("payAmount", 0));
        setResult(RESULT_OK, data);
        finish();
    }
}
