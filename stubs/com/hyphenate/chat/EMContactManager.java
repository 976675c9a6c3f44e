// Stand-in for Hyphenate's com.hyphenate.chat.EMContactManager: the signed-in account's blacklist on the
// in-process IM server (EMHub); a blocked account's messages are refused.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMContactManager {
    EMContactManager() {
    }

    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        synchronized (EMHub.class) {
            EMHub.blacklist(user).add(username);
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        synchronized (EMHub.class) {
            EMHub.blacklist(user).remove(username);
        }
    }
}
