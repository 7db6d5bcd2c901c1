package com.evvinia.sdkwallet.util;

/**
 * Result callbacks between wallet screens.
 */
public class CallbackHub {

    public interface ResultListener {
        void onSuccess(String code, String message);

        void onFailure(String code, String message);
    }
}
