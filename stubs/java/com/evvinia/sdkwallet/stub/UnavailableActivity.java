/*
 * Stand-in for the wallet's server-backed screens (the wallet payment service is billing and is
 * not rebuilt): the screen only says that the service is unavailable.
 */
package com.evvinia.sdkwallet.stub;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnavailableActivity extends Activity {
    public static final String MESSAGE = "钱包服务暂不可用，请稍后再试";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(MESSAGE);
        setContentView(text);
    }
}
