package com.evvinia.sdkwallet.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ViewUtils {

    /**
     * @return the application's manifest meta-data under key as text, or null when it has none
     * @throws PackageManager.NameNotFoundException when the package cannot be read
     */
    public static String getMetaData(String key, Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        if (metaData == null || !metaData.containsKey(key)) {
            return null;
        }
        Object value = metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The secret key in the manifest comes in the wallet operator's encoding, which this SDK
     * build does not carry: an empty value gives "", any other value is refused.
     *
     * @throws IllegalArgumentException for a non-empty value
     */
    public static String decodeValue(String value) {
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        throw new IllegalArgumentException("TLWALLET_SECERTKEY: encoded value not supported");
    }

    public static int dpToPx(Context context, int dp) {
        return AccountFormatter.dpToPx(context, dp);
    }
}
