/*
 * Holds one person entry for serialization: name, position, company, int supply type, sell and buy
 * text, card and friend flags, avatar and id.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class Industry implements Serializable {
    private String realname;
    private String position;
    private String company;
    /**
     * The only numeric field, defaulting to 0; every other field is a String that stays null when
     * absent.
     */
    private int supply_type;
    private String sell_info;
    private String buy_info;
    /**
     * card_verify and is_friend are held as text, so callers compare string contents rather than
     * test a boolean.
     */
    private String card_verify;
    private String is_friend;
    private String avatar;
    private String uid;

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

    public String getSell_info() {
        return sell_info;
    }

    public String getBuy_info() {
        return buy_info;
    }

    public String getCard_verify() {
        return card_verify;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUid() {
        return uid;
    }
}
