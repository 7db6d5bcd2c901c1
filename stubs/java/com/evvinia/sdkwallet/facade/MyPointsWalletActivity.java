package com.evvinia.sdkwallet.facade;

import com.evvinia.sdkwallet.stub.UnavailableActivity;

/**
 * Stand-in for a wallet home screen (server-backed; billing, not rebuilt): shows that the
 * service is unavailable.
 */
public class MyPointsWalletActivity extends UnavailableActivity {
}
