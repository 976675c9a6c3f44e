// Stand-in for Hyphenate's com.hyphenate.chat.EMClient. Signs in against the in-process IM server (EMHub) and
// keeps the signed-in account in the app's preferences, as the SDK keeps it for its auto-login.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private static final String CURRENT_USER = "current_user";

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private SharedPreferences prefs;
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        prefs = context.getApplicationContext().getSharedPreferences("hyphenate", Context.MODE_PRIVATE);
        currentUser = options.getAutoLogin() ? prefs.getString(CURRENT_USER, null) : null;
    }

    /** Registers an IM account, as the app server does for each of its users. */
    public void createAccount(String username, String password) throws HyphenateException {
        EMHub.register(username, password);
    }

    /** Signs in on a worker thread and reports there, as the SDK does. */
    public void login(final String username, final String password, final EMCallBack callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (EMClient.this) {
                        if (currentUser != null) {
                            throw new HyphenateException(EMError.USER_ALREADY_LOGIN, "The user is already logged in");
                        }
                        EMHub.authenticate(username, password);
                        setCurrentUser(username);
                    }
                } catch (HyphenateException e) {
                    callback.onError(e.getErrorCode(), e.getDescription());
                    return;
                }
                callback.onSuccess();
            }
        }, "EMClient-login");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * unbindToken is ignored, and the callback runs at once on the caller's thread; the SDK can
     * unbind the device's push token and reports from its own thread.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        setCurrentUser(null);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean updateCurrentUserNick(String nick) {
        String user = currentUser;
        if (user == null) {
            return false;
        }
        EMHub.setNick(user, nick);
        return true;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    String requireUser() throws HyphenateException {
        String user = currentUser;
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }

    private synchronized void setCurrentUser(String user) {
        currentUser = user;
        if (prefs != null) {
            prefs.edit().putString(CURRENT_USER, user).apply();
        }
    }
}
