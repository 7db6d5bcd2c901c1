/*
 * Stand-in for the wallet's bill screen (billing; not rebuilt): shows that the service is
 * unavailable. needRefresh is set by a recharge order.
 */
package com.evvinia.sdkwallet.activity;

import com.evvinia.sdkwallet.stub.UnavailableActivity;

public class BillCountActivityAip extends UnavailableActivity {
    public static boolean needRefresh = false;
}
