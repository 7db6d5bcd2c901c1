package com.zaltevio.face.yitufaceverificationsdk.activities;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Screen of a liveness verification. The worker reports its speed here from its own thread.
 */
public class VerificationActivity extends Activity {
  private TextView debugSpeedTextView;

  public void setDebugSpeedText(final String text) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (debugSpeedTextView == null) {
          debugSpeedTextView = new TextView(VerificationActivity.this);
          addContentView(debugSpeedTextView, new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        debugSpeedTextView.setText(text);
      }
    });
  }
}
