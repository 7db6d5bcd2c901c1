/*
 * Adds empty raw-request and raw-response hooks to ICallback; WxUtil calls them only on
 * subscribers of this type.
 */
package com.valretor.adtapp.wxalipay.abs;

import com.valretor.adtapp.wxalipay.interfaces.ICallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 增加wx的处理
 */
public abstract class AbsWxOptCallback implements ICallback {

    public void onReq(int flag,BaseReq req) {

    }

    public void onRes(int flag, BaseResp res) {

    }

}
