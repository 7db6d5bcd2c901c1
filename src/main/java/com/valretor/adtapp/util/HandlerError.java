package com.valretor.adtapp.util;

import android.text.TextUtils;

import cn.selrizo.autonet_api.error.CustomError;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;

/**
 * Tells the user, with a toast, why a request gave nothing: a CustomError shows its own message
 * (the server's msg), any other error a network failure.
 */
public class HandlerError {

    public static void handlerError(Throwable e) {
        if (e instanceof CustomError && !TextUtils.isEmpty(e.getMessage())) {
            SingletonToastUtil.showToast(e.getMessage());
        } else {
            SingletonToastUtil.showToast("网络异常，请稍后重试");
        }
    }

    public static void handlerEmpty() {
        SingletonToastUtil.showToast("暂无数据");
    }

    public static void handlerCustom(String msg) {
        SingletonToastUtil.showToast(msg);
    }
}
