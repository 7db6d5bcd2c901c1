package com.evvinia.sdkwallet.activity.trans;

import com.evvinia.sdkwallet.stub.UnavailableActivity;

/**
 * Stand-in for the wallet's transfer screen (billing; not rebuilt): shows that the service is
 * unavailable.
 */
public class TransToAccountActivity extends UnavailableActivity {
}
