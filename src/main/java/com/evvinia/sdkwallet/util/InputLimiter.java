/*
 * Registers itself on the EditText in the constructor and caps its length there. Text is
 * reformatted only after setLimitType has chosen mobilePhoneNumberType; without a limit type,
 * afterTextChanged returns at once and only the length cap applies.
 */
package com.evvinia.sdkwallet.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Limits a field to maxLen characters. With LimitType.mobilePhoneNumberType it takes digits only
 * and groups them 3-4-4 as typed ("138 0000 0000", 13 characters).
 */
public class InputLimiter implements TextWatcher {

    public enum LimitType {
        mobilePhoneNumberType
    }

    private final EditText editText;
    private LimitType limitType;
    private boolean formatting;

    public InputLimiter(EditText editText, int maxLen) {
        this.editText = editText;
        // setFilters replaces any filters the field already had, and the cap counts the grouping
        // spaces too, so the full 3-4-4 form needs maxLen of at least 13.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        editText.addTextChangedListener(this);
    }

    public void setLimitType(LimitType limitType) {
        this.limitType = limitType;
        if (limitType == LimitType.mobilePhoneNumberType) {
            // Switches the keyboard to phone input; the digit-only rule itself comes from
            // afterTextChanged.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // formatting blocks re-entry from the s.replace below, which runs this watcher again.
        if (formatting || limitType != LimitType.mobilePhoneNumberType) {
            return;
        }
        // Everything but digits is dropped, then a space goes before the fourth and eighth digit:
        // "13800000000" gives "138 0000 0000".
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            // The cursor is put at the end after each rewrite, even when the edit was in the
            // middle.
            editText.setSelection(s.length());
            formatting = false;
        }
    }
}
