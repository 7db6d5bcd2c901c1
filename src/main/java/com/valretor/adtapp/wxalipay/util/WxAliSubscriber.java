/*
 * A registry, held by one lazily created instance, maps a flag to the callbacks that want the
 * results of requests sent with that flag. WxUtil reads the list for its current flag when a
 * response arrives. Subscribers added without a flag are stored under COMMON_CALLBACK_FLAG.
 */
package com.valretor.adtapp.wxalipay.util;

import androidx.collection.ArrayMap;

import com.valretor.adtapp.wxalipay.interfaces.ICallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 结果订阅者
 */
public class WxAliSubscriber {

    private static WxAliSubscriber sWxAliSubscriber;

    private Map<Integer, List<ICallback>> mWxOptCallback;

    private WxAliSubscriber() {
        mWxOptCallback = new ArrayMap<>();
    }

    public static WxAliSubscriber getInstance() {
        if(sWxAliSubscriber == null) {
            synchronized (WxAliSubscriber.class) {
                if(sWxAliSubscriber == null) {
                    sWxAliSubscriber = new WxAliSubscriber();
                }
            }
        }
        return sWxAliSubscriber;
    }

    public void addSubscriber(ICallback iCallback) {
        addSubscriber(ICallback.COMMON_CALLBACK_FLAG,iCallback);
    }

    /**
     * A null callback is ignored. No duplicate check is made, so adding the same callback twice
     * under one flag means it is notified twice.
     */
    public void addSubscriber(int flag,ICallback iCallback) {
        if(iCallback == null) {
            return;
        }
        List<ICallback> list = mWxOptCallback.get(flag);
        if(list == null) {
            list = new ArrayList<>();
            mWxOptCallback.put(flag,list);
        }
        list.add(iCallback);
    }

    /**
     * Removes the callback from the list of every flag. List.remove drops only the first
     * occurrence in each list, so a second copy stays registered.
     */
    public void removeSubscriber(ICallback iCallback) {
        if(iCallback == null) {
            return;
        }
        Set<Integer> set = mWxOptCallback.keySet();
        // remove empty lists through the iterator so no key is skipped
        Iterator<Integer> iterator = set.iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            List<ICallback> list = mWxOptCallback.get(key);
            if(list != null && list.contains(iCallback)) {
                list.remove(iCallback);
                if(list.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the stored list itself, or null when nothing is registered for the flag; WxUtil
     * iterates over a copy.
     */
    public List<ICallback> getSubscriber(Integer flag) {
        return mWxOptCallback.get(flag);
    }
}
