package com.evvinia.sdkwallet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Account-number formatting, unit conversion and the account preferences.
 */
public class AccountFormatter {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static void putString(Context context, String key, String value) {
        PrefsUtils.prefs(context).edit().putString(key, value).apply();
    }

    /**
     * @return the flag stored under key; a limit never stored is not reached
     */
    public static boolean isLimitReached(Activity activity, String key) {
        return PrefsUtils.prefs(activity).getBoolean(key, false);
    }

    /**
     * An account number as typed, without its grouping spaces: "6222 0212" gives "62220212".
     */
    public static String format(String account) {
        return account == null ? "" : account.replace(" ", "").trim();
    }

    public static String format(EditText editText) {
        return format(editText.getText().toString());
    }

    /**
     * Opens the dialer with the number shown in the view.
     */
    public static void callPhone(Activity activity, TextView phoneView) {
        String number = phoneView.getText().toString().replaceAll("[^0-9+]", "");
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
