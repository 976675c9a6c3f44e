package com.lorderel.contactsapp.database;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM contact list, keyed by IM user name ("renmai" + uid). The contacts are the friends (and,
 * for type "1", the colleagues) that DbService keeps.
 */
public class UserDao {
    private Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    public Map<String, EaseUser> getContactList() {
        return new HashMap<String, EaseUser>(DbService.getInstance(context).loadAllUserList());
    }

    /**
     * Removes the friend behind this IM user name.
     */
    public void deleteContact(String username) {
        DbService.getInstance(context).deleteFriend(username.substring(6));
    }
}
