package cn.selrizo.autonet_api.interfaces;

/**
 * Called last, after onSuccess, onEmpty or onFailed, whatever the outcome.
 */
public interface IAutoNetComplete {

    void onComplete();
}
