/*
 * Stand-in for the wallet's quick-pay setting screen (server-backed; billing, not rebuilt): it
 * hosts UnionpayQuickPaySettingFragment for the account number given as extra "accountNumber".
 */
package com.evvinia.sdkwallet.activity.paycode;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class YunQuickPaySettingActivityAip extends FragmentActivity {
    public String accountNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String number = getIntent().getStringExtra("accountNumber");
        if (number != null) {
            accountNumber = number;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), new UnionpayQuickPaySettingFragment())
                    .commitNow();
        }
    }
}
