/*
 * Holds one member record for serialization: an int type plus String id, name, position, company,
 * friend flag, card flag and avatar, all exposed through getters only.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class GroupMembesrInfo implements Serializable {
    /**
     * Defaults to 0 when never assigned, so an explicit 0 cannot be told apart from a missing
     * value.
     */
    private int type;
    private String uid;
    private String realname;
    private String position;
    private String company;
    private String is_friend;
    private String card_verify;
    private String avatar;

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public String getCard_verify() {
        return card_verify;
    }

    public String getAvatar() {
        return avatar;
    }
}
