package com.lorderel.contactsapp.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.lorderel.contactsapp.entity.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 环信 IM 的初始化与当前账号（"renmai" + uid）的登录状态、资料和联系人缓存。
 */
public class ContactsHXSDKHelper {
    private static ContactsHXSDKHelper instance;

    private Context appContext;
    private UserProfileManager userProfileManager;
    private final Map<String, User> contactList = new HashMap<>();

    private ContactsHXSDKHelper() {
    }

    public static synchronized ContactsHXSDKHelper getInstance() {
        if (instance == null) {
            instance = new ContactsHXSDKHelper();
        }
        return instance;
    }

    /**
     * Starts the IM SDK with auto-login on, so the account signed in last time is still signed in.
     */
    public synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        EMClient.getInstance().init(appContext, options);
        userProfileManager = new UserProfileManager(this);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Keeps the IM user name of the account signing in, under the application's PREF_USERNAME key.
     */
    public void setCurrentUserName(String username) {
        preferences().edit().putString(ContactsApplication.getInstance().PREF_USERNAME, username).apply();
    }

    public String getCurrentUserName() {
        return preferences().getString(ContactsApplication.getInstance().PREF_USERNAME, null);
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * Keeps the contact in the IM contact cache, replacing the one with the same user name.
     */
    public void saveContact(User user) {
        synchronized (contactList) {
            contactList.put(user.getUsername(), user);
        }
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }
}
