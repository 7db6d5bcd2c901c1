/*
 * Regroups an EditText's text in fours with spaces, and ties an optional clear icon's visibility
 * to whether the field has text. The constructor only stores the field, so the caller must
 * register this watcher on it. setClearIcon sets the icon once straight away, and after that
 * onTextChanged keeps it in step on every edit.
 */
package com.evvinia.sdkwallet.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Groups a card number in fours as it is typed ("1234 5678 9012 3456 789") and shows the clear
 * icon while the field has text.
 */
public class ClearTextWatcher implements TextWatcher {
    private final EditText editText;
    private ImageView clearIcon;
    /**
     * Set while afterTextChanged rewrites the text itself, so the nested change event from
     * s.replace returns at once instead of formatting again.
     */
    private boolean formatting;

    public ClearTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public void setClearIcon(ImageView clearIcon) {
        this.clearIcon = clearIcon;
        clearIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearIcon != null) {
            clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Spaces are stripped before regrouping, so any space the user types or deletes is redone:
        // "12345" becomes "1234 5".
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        // Replacing only when the text differs stops the rewrite from firing change events without
        // end.
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            // The cursor always jumps to the end, even when the edit was made mid-field.
            editText.setSelection(s.length());
            formatting = false;
        }
    }
}
