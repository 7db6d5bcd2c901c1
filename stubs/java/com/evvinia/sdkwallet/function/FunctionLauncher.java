/*
 * Stand-in for the wallet's function dispatcher (it opens server-backed screens; billing, not
 * rebuilt): every function code is reported to the delegate as unavailable.
 */
package com.evvinia.sdkwallet.function;

import android.app.Activity;

import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.evvinia.sdkwallet.facade.WalletVerifyDelegate;
import com.evvinia.sdkwallet.stub.UnavailableActivity;

public class FunctionLauncher {

    public FunctionLauncher(Activity activity, WalletVerifyDelegate delegate, String functionCode, String subFunctionCode) {
        delegate.onError(TlWalletSdk.ERROR_CODE_SERVER,
                UnavailableActivity.MESSAGE + "（" + functionCode + "/" + subFunctionCode + "）");
    }
}
