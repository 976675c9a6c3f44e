/*
 * Holds one visit record for serialization: visitor name, position, company, update time, int
 * supply type, card and friend flags, avatar and vuid.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class LastVisit implements Serializable {
    private String realname;
    private String position;
    private String company;
    /**
     * updated_at is a String, so ordering visits by it is plain text ordering unless it is parsed
     * first.
     */
    private String updated_at;
    /**
     * Defaults to 0 when absent, unlike the String fields, which default to null.
     */
    private int supply_type;
    private String card_verify;
    private String is_friend;
    private String avatar;
    private String vuid;

    public String getRealname() {
        return realname;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getSupply_type() {
        return supply_type;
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

    public String getVuid() {
        return vuid;
    }
}
