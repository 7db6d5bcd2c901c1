/*
 * Pairs each server environment with a flag and a server address, fixed at construction. PRODUCT
 * carries true and TEST carries false.
 */
package com.evvinia.sdkwallet.config;

/**
 * 服务器环境.
 */
public enum Environment {
    PRODUCT(true, "https://wallet.transfer.example"),
    TEST(false, "http://test.transfer.example");

    public final boolean serverFlag;
    public final String serverAddress;

    Environment(boolean serverFlag, String serverAddress) {
        this.serverFlag = serverFlag;
        this.serverAddress = serverAddress;
    }
}
