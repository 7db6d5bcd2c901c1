package cn.selrizo.autonet_api.interfaces;

/**
 * Receives the outcome of a request on the main thread. T is the class the body is parsed into;
 * a raw or String callback gets the body text itself.
 */
public interface IAutoNetDataCallBack<T> extends IAutoNetCallBack {

    void onSuccess(T data);

    void onFailed(Throwable e);

    void onEmpty();
}
