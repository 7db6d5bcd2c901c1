/*
 * Stand-in for the wallet payment server's client used by the facade (billing; not rebuilt).
 * Every request fails, after the caller's start callback, on the main thread with code
 * FAILURE_CODE and a readable message; nothing is sent anywhere.
 */
package com.evvinia.sdkwallet.net.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evvinia.sdkwallet.net.request.RequestParams;
import com.evvinia.sdkwallet.stub.UnavailableActivity;

public class ApiClient {
    public static final String FAILURE_CODE = "9999";

    public static void getToken(Activity activity, RequestParams params, ResponseCallback callback) {
        refuse(callback);
    }

    public static void checkUserAuth(Activity activity, RequestParams params, ResponseCallback callback) {
        refuse(callback);
    }

    public static void getLoginInfo(Activity activity, RequestParams params, ResponseCallback callback) {
        refuse(callback);
    }

    public static void queryFreeAccount(Activity activity, RequestParams params, ResponseCallback callback) {
        refuse(callback);
    }

    public static void logout(Context context, ResponseCallback callback) {
        refuse(callback);
    }

    public static void createOrder(Activity activity, RequestParams params, ResponseCallback callback) {
        refuse(callback);
    }

    public static void post(Activity activity, String key, com.evvinia.sdkwallet.net.data.RequestParams params,
                            ResponseCallback callback) {
        refuse(callback);
    }

    /**
     * Fails the request as every wallet server request here fails; the screens' client uses it too.
     */
    public static void refuse(final ResponseCallback callback) {
        callback.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
                callback.onFailure(FAILURE_CODE, UnavailableActivity.MESSAGE);
            }
        });
    }
}
