/*
 * Stand-in for the wallet payment server's client used by the wallet screens (billing; not
 * rebuilt). Every request fails as net.api.ApiClient's do; nothing is sent anywhere.
 */
package com.evvinia.sdkwallet.net.request;

import android.app.Activity;

import com.evvinia.sdkwallet.net.model.RequestParams;

import static com.evvinia.sdkwallet.net.api.ApiClient.refuse;

public class ApiClient {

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
}
