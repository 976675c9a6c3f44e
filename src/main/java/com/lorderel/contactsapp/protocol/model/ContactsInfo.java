/*
 * Serializable contact entry: an is_friend value, a friend_uid, a name, a mobile phone, a
 * newPosition and an id, all strings behind getters with no setters.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ContactsInfo implements Serializable {
    /**
     * The friend state is text, not a boolean, so callers compare strings.
     */
    private String is_friend;
    /**
     * friend_uid and id are separate values; which one a caller needs depends on what it looks up.
     */
    private String friend_uid;
    private String name;
    private String mobilePhone;
    private String newPosition;
    private String id;

    public String getIs_friend() {
        return is_friend;
    }

    public String getFriend_uid() {
        return friend_uid;
    }

    public String getName() {
        return name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNewPosition() {
        return newPosition;
    }

    public String getId() {
        return id;
    }
}
