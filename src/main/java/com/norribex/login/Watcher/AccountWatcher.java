package com.norribex.login.Watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an account field (phone number or email) free of blanks as the user types or pastes.
 */
public class AccountWatcher implements TextWatcher {
    private final EditText editText;

    public AccountWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.contains(" ")) {
            // setText re-enters this watcher once with text that has no blank left.
            editText.setText(text.replace(" ", ""));
            editText.setSelection(editText.getText().length());
        }
    }
}
