/*
 * Stand-in for a server-backed wallet screen (billing; not rebuilt): shows that the service is
 * unavailable.
 */
package com.evvinia.sdkwallet.activity;

import com.evvinia.sdkwallet.stub.UnavailableActivity;

public class AgreementH5Activity extends UnavailableActivity {
}
