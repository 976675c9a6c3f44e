/*
 * One friend-request entry: who sent it (name, position, company, avatar, friend_uid), the
 * message, verification text, and int status and supply_type values that read 0 when unset. Every
 * field except updated_at is reachable only through a getter.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class NewFriend implements Serializable {
    private String realname;
    private String position;
    private String company;
    private int supply_type;
    private String msg;
    private String card_verify;
    private int status;
    private String id;
    /**
     * Public with no getter, unlike the other fields, so it is read directly as a field.
     */
    public String updated_at;
    private String avatar;
    private String friend_uid;

    public String getRealname() {
        return realname;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public int getSupply_type() {
        return supply_type;
    }

    public String getMsg() {
        return msg;
    }

    public String getCard_verify() {
        return card_verify;
    }

    public int getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFriend_uid() {
        return friend_uid;
    }
}
