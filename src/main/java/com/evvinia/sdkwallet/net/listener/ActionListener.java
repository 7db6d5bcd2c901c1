package com.evvinia.sdkwallet.net.listener;

/**
 * Receives the outcome of a wallet server call. Each screen reads the response in the
 * RequestParams type of its own package, so each result method comes once per type; a
 * ResponseCallback delivers the response in every type and a listener overrides the one it uses.
 */
public interface ActionListener {

    void onStartReq();

    void onFinishReq();

    default void onActionCompleted(com.evvinia.sdkwallet.net.request.RequestParams params, String tag) {
    }

    default void onActionCompleted(com.evvinia.sdkwallet.net.data.RequestParams params, String tag) {
    }

    default void onActionCompleted(com.evvinia.sdkwallet.net.json.RequestParams params, String tag) {
    }

    default void onActionCompleted(com.evvinia.sdkwallet.net.model.RequestParams params, String tag) {
    }

    default void onActionCompleted(com.evvinia.sdkwallet.net.entity.RequestParams params, String tag) {
    }

    default void onActionFailed(com.evvinia.sdkwallet.net.request.RequestParams params, String tag) {
    }

    default void onActionFailed(com.evvinia.sdkwallet.net.data.RequestParams params, String tag) {
    }

    default void onActionFailed(com.evvinia.sdkwallet.net.json.RequestParams params, String tag) {
    }

    default void onActionFailed(com.evvinia.sdkwallet.net.model.RequestParams params, String tag) {
    }

    default void onActionFailed(com.evvinia.sdkwallet.net.entity.RequestParams params, String tag) {
    }
}
