package com.lorderel.contactsapp.module.account.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The account-and-password login form: LoginView's form with an empty account to start from.
 */
public class LoginLorderelView extends LoginView {

    public LoginLorderelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {
        initModule("");
    }
}
