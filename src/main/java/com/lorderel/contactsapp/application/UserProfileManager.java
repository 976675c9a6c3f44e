/*
 * Builds a User for the signed-in account from the IM user name kept by ContactsHXSDKHelper, with
 * PreferenceManager.getCurrentNAME as nick.
 */
package com.lorderel.contactsapp.application;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.entity.User;

/**
 * 当前登录账号的资料：IM 用户名与登录时保存的姓名。
 */
public class UserProfileManager {
    private final ContactsHXSDKHelper helper;

    UserProfileManager(ContactsHXSDKHelper helper) {
        this.helper = helper;
    }

    public User getCurrentUserInfo() {
        User user = new User(helper.getCurrentUserName());
        user.setNick(PreferenceManager.getCurrentNAME());
        return user;
    }
}
