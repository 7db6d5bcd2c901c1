/*
 * Wraps AutoNet request building so every GET or POST carries userId, token and api_version 2. The
 * userId and token come from CommonConstant fields that UserUtil writes. The callback overloads
 * start the request and report through the IAutoNetCallBack. The flag overloads instead return a
 * Flowable parsed into the given class, and every overload goes through commonParams first.
 */
package com.valretor.adtapp.util;

import androidx.collection.ArrayMap;

import cn.selrizo.autonet_api.AutoNet;
import cn.selrizo.autonet_api.interfaces.IAutoNetCallBack;

import com.valretor.adtapp.constant.CommonConstant;

import io.reactivex.Flowable;

import java.util.Map;

public class AutoNetUtil {

    /**
     * Starts from an empty ArrayMap sized 2, which grows once commonParams adds its three entries.
     */
    public static void doGet(String suffixUrl, IAutoNetCallBack callBack){
        doGet(suffixUrl, new ArrayMap<String, Object>(2), callBack);
    }

    public static void doPost(String suffixUrl, IAutoNetCallBack callBack){
        doPost(suffixUrl, new ArrayMap<String, Object>(2), callBack);
    }

    public static void doGet(String suffixUrl, Map params, IAutoNetCallBack callBack){
        commonParams(params);

        AutoNet.getInstance().createNet()
                .doGet()
                .setSuffixUrl(suffixUrl)
                .setParams(params)
                .start(callBack);
    }

    public static void doPost(String suffixUrl, Map params, IAutoNetCallBack callBack){
        commonParams(params);

        AutoNet.getInstance().createNet()
                .doPost()
                .setSuffixUrl(suffixUrl)
                .setParams(params)
                .start(callBack);
    }

    /**
     * The flag is handed to setFlag on the request, and cla decides the type that getFlowable
     * parses the response into.
     */
    public static Flowable doGet(Object flag, String suffixUrl, Map params, Class cla){
        commonParams(params);

        return AutoNet.getInstance().createNet()
                .setSuffixUrl(suffixUrl)
                .setParams(params)
                .doGet()
                .setFlag(flag)
                .getFlowable(cla);
    }

    public static Flowable doPost(Object flag, String suffixUrl, Map params, Class cla){
        commonParams(params);

        return AutoNet.getInstance().createNet()
                .setSuffixUrl(suffixUrl)
                .setParams(params)
                .doPost()
                .setFlag(flag)
                .getFlowable(cla);
    }

    /**
     * Changes the caller's map in place and overwrites any existing userId, token or api_version
     * keys; a null map throws NullPointerException.
     */
    private static void commonParams(Map params){
        params.put("userId", CommonConstant.userId);
        params.put("token", CommonConstant.token);
        params.put("api_version", 2);
    }
}
