/*
 * Logs into the chat SDK using credentials that LoginController saved to PreferenceManager, with
 * "renmai" plus the stored UID as the user name. Each constructor starts the login at once; the
 * Context variant also keeps the context.
 */
package com.lorderel.contactsapp.module.account.controller;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jess.arms.utils.PreferenceManager;

public class LoginHXController {

    /**
     * Per-instance counter shared by the recursive retries: failures at counts 0, 1 and 2 retry,
     * so one controller makes at most four login attempts.
     */
    private int count = 0;
    private Context mContext;

    public LoginHXController() {
        String password = PreferenceManager.getInstance().getCurrentHxPwd();
        String userName = "renmai" + PreferenceManager.getInstance().getCurrentUID();
        loginHx(userName, password);

    }

    public LoginHXController(Context context) {
        mContext = context;
        String password = PreferenceManager.getInstance().getCurrentHxPwd();
        String userName = "renmai" + PreferenceManager.getInstance().getCurrentUID();
        loginHx(userName, password);
    }

    public void loginHx(final String name, final String hxpassword) {
        EMClient.getInstance().login(name, hxpassword, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // retry until three attempts have been made
                if (count < 3) {
                    count++;
                    loginHx(name, hxpassword);
                }
            }
        });
    }
}
