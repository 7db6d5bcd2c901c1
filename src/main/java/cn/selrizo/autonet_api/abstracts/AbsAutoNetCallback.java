package cn.selrizo.autonet_api.abstracts;

import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;

import io.reactivex.FlowableEmitter;

/**
 * The body is parsed with Gson into Response, the class given as this callback's first type
 * argument, and handed to handlerBefore, which emits the Data that onSuccess receives (or an
 * EmptyError for onEmpty). Returning false from handlerBefore emits the response itself.
 */
public abstract class AbsAutoNetCallback<Response, Data> implements IAutoNetDataCallBack<Data>, IAutoNetComplete {

    public AbsAutoNetCallback() {
    }

    public boolean handlerBefore(Response response, FlowableEmitter<Data> emitter) {
        return false;
    }

    @Override
    public void onSuccess(Data data) {
    }

    @Override
    public void onFailed(Throwable e) {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onComplete() {
    }

}
