package com.evvinia.sdkwallet.facade;

/**
 * Callbacks from the wallet facade to the host app.
 */
public interface WalletVerifyDelegate {

    /**
     * The host must answer by calling TlWalletSdk.verifyWallet.
     */
    void onLogin();

    void onError(int errorCode, String errorMsg);

    void onSuccess(int kind, String data);

    void onStartLoading();

    void onDismissLoading();
}
