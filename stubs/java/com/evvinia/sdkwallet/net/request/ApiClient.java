package com.evvinia.sdkwallet.net.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evvinia.sdkwallet.net.model.RequestParams;
import com.evvinia.sdkwallet.stub.UnavailableActivity;

/**
 * Stand-in for the wallet payment server's client used by the wallet screens (billing; not
 * rebuilt). Every request fails, after the caller's start callback, on the main thread with code
 * FAILURE_CODE and a readable message; nothing is sent anywhere.
 */
public class ApiClient {
    public static final String FAILURE_CODE = "9999";

    public static void getTradeRule(Activity activity, RequestParams params, ResponseCallback callback) {
        refuse(callback);
    }

    public static void queryAuthentication(Activity activity, RequestParams params, ResponseCallback callback) {
        refuse(callback);
    }

    public static void createOrder(Activity activity, RequestParams params, ResponseCallback callback) {
        refuse(callback);
    }

    public static void cancelLcbChangeCard(Activity activity, com.evvinia.sdkwallet.net.json.RequestParams params,
                                           ResponseCallback callback) {
        refuse(callback);
    }

    public static void queryLcbChangeCardResult(Activity activity, com.evvinia.sdkwallet.net.json.RequestParams params,
                                                ResponseCallback callback) {
        refuse(callback);
    }

    public static void changeLcbReservedPhone(Activity activity, com.evvinia.sdkwallet.net.json.RequestParams params,
                                              ResponseCallback callback) {
        refuse(callback);
    }

    public static void sendSmsCode(Activity activity, com.evvinia.sdkwallet.net.json.RequestParams params,
                                   ResponseCallback callback) {
        refuse(callback);
    }

    public static void requestPayStyleOrder(Activity activity, com.evvinia.sdkwallet.net.entity.RequestParams params,
                                            ResponseCallback callback) {
        refuse(callback);
    }

    private static void refuse(final ResponseCallback callback) {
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
