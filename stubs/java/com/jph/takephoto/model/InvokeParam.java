/*
 * Stand-in for com.jph.takephoto.model.InvokeParam (the TakePhoto library), which no registry here
 * serves. Own code written from its callers: one call on the TakePhoto proxy, kept so that it can
 * be made again once a permission is granted.
 */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {

    private final Object mProxy;
    private final Method mMethod;
    private final Object[] mArgs;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        mProxy = proxy;
        mMethod = method;
        mArgs = args;
    }

    public Object getProxy() {
        return mProxy;
    }

    public Method getMethod() {
        return mMethod;
    }

    public Object[] getArgs() {
        return mArgs;
    }
}
