/*
 * Holds one member record for serialization: name, supply type, position, company, type, sell and
 * buy text, friend flag, avatar, card flag and id. All of them are Strings with getters only.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class GroupMembersInfo implements Serializable {
    private String realname;
    private String supply_type;
    private String position;
    private String company;
    /**
     * type and supply_type are Strings here, while GroupMembesrInfo keeps type as an int, so
     * values cannot move between the two models without conversion.
     */
    private String type;
    private String sell_info;
    private String buy_info;
    /**
     * is_friend is text, not a boolean, so callers test its contents; null means it was never set.
     */
    private String is_friend;
    private String avatar;
    private String card_verify;
    private String uid;

    public String getRealname() {
        return realname;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getType() {
        return type;
    }

    public String getSell_info() {
        return sell_info;
    }

    public String getBuy_info() {
        return buy_info;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCard_verify() {
        return card_verify;
    }

    public String getUid() {
        return uid;
    }
}
