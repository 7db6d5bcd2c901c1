package com.evvinia.sdkwallet.common;

import android.app.Activity;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Sets up an amount field: decimal keyboard, focus, and the keyboard shown on entry.
 */
public class InputHelper {

    public static void setup(Activity activity, EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
