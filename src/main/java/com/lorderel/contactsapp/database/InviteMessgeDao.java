package com.lorderel.contactsapp.database;

import android.content.Context;

/**
 * Friend invitations received over IM, kept in the signed-in user's ContactsDBManager database.
 */
public class InviteMessgeDao {
    static final String TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_FROM = "username";
    static final String COLUMN_NAME_REASON = "reason";
    static final String COLUMN_NAME_TIME = "time";

    public InviteMessgeDao(Context context) {
    }

    /**
     * Removes the invitations from this IM user.
     */
    public void deleteMessage(String from) {
        ContactsDBManager.getInstance().deleteMessage(from);
    }
}
