package com.evvinia.sdkwallet.util;

import android.content.Context;

/**
 * Keeps the application context for the SDK's helpers.
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * @throws IllegalStateException before TlWalletSdk.initialize
     */
    public static Context get() {
        if (context == null) {
            throw new IllegalStateException("TlWalletSdk.initialize has not been called");
        }
        return context;
    }
}
