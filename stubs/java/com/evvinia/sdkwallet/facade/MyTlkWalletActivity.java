/*
 * Stand-in for a wallet home screen (server-backed; billing, not rebuilt): shows that the
 * service is unavailable.
 */
package com.evvinia.sdkwallet.facade;

import com.evvinia.sdkwallet.stub.UnavailableActivity;

public class MyTlkWalletActivity extends UnavailableActivity {
}
