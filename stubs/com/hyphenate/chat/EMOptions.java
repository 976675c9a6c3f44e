// Stand-in for Hyphenate's com.hyphenate.chat.EMOptions.
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;

    /** Whether the account signed in when the app last ran is still signed in when it starts again. */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }
}
