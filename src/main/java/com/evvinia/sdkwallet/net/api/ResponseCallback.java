package com.evvinia.sdkwallet.net.api;

import com.evvinia.sdkwallet.net.listener.ActionListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the outcome of a facade or card-binding call to its listener under the caller's tag, as
 * net.request and net.data RequestParams.
 */
public class ResponseCallback {
    protected final ActionListener listener;
    protected final String tag;

    public ResponseCallback(ActionListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    public void onStart() {
        listener.onStartReq();
    }

    public void onFinish() {
        listener.onFinishReq();
    }

    /**
     * The listener gets {"code": code, "message": message}.
     */
    public void onFailure(String code, String message) {
        try {
            failed(new JSONObject().put("code", code).put("message", message).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    protected void failed(String body) {
        listener.onActionFailed(new com.evvinia.sdkwallet.net.request.RequestParams(body), tag);
        listener.onActionFailed(new com.evvinia.sdkwallet.net.data.RequestParams(body), tag);
    }
}
