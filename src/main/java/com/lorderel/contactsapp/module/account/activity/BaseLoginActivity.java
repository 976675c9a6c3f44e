/*
 * Gives the login screens one helper that ties a button's enabled state to two text fields, plus
 * an abstract getContext for subclasses to supply.
 */
package com.lorderel.contactsapp.module.account.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.lorderel.contactsapp.module.common.activity.BaseActivity;

/**
 * Base of the login screens: the login button is enabled only while both inputs hold text.
 */
public abstract class BaseLoginActivity extends BaseActivity {

    public abstract Context getContext();

    protected void listenerText(final EditText password, final EditText userId, final Button loginBtn) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads both fields each time rather than the Editable passed in, so the result is
                // right whichever field changed, and also when s is null.
                loginBtn.setEnabled(!TextUtils.isEmpty(password.getText()) && !TextUtils.isEmpty(userId.getText()));
            }
        };
        password.addTextChangedListener(watcher);
        userId.addTextChangedListener(watcher);
        // Runs the check once at setup, so the button starts disabled when either field is empty,
        // before any typing.
        watcher.afterTextChanged(null);
    }
}
