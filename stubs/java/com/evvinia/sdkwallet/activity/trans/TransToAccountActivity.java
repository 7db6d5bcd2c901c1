/*
 * Stand-in for the wallet's transfer screen (billing; not rebuilt): shows that the service is
 * unavailable.
 */
package com.evvinia.sdkwallet.activity.trans;

import com.evvinia.sdkwallet.stub.UnavailableActivity;

public class TransToAccountActivity extends UnavailableActivity {
}
