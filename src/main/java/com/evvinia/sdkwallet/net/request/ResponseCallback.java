package com.evvinia.sdkwallet.net.request;

import com.evvinia.sdkwallet.net.listener.ActionListener;

/**
 * Hands the outcome of a screen's call to its listener under the caller's tag, as net.json,
 * net.model and net.entity RequestParams.
 */
public class ResponseCallback extends com.evvinia.sdkwallet.net.api.ResponseCallback {

    public ResponseCallback(ActionListener listener, String tag) {
        super(listener, tag);
    }

    @Override
    protected void failed(String body) {
        listener.onActionFailed(new com.evvinia.sdkwallet.net.json.RequestParams(body), tag);
        listener.onActionFailed(new com.evvinia.sdkwallet.net.model.RequestParams(body), tag);
        listener.onActionFailed(new com.evvinia.sdkwallet.net.entity.RequestParams(body), tag);
    }
}
