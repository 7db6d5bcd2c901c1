/*
 * Outcome callbacks for WeChat requests, keyed by the flag the request carried.
 */
package com.valretor.adtapp.wxalipay.interfaces;

public interface ICallback {


    int COMMON_CALLBACK_FLAG = -1;

    void onSuccess(String content,int flag);

    void onError(int flag,int code);

    void onCancle(int flag);

}
