/*
 * Holds one applicant entry for serialization: first letter, name, position, company, supply type,
 * sell and buy text, card flag, id and avatar.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class GroupApplyListInfo implements Serializable {
    /**
     * first_letter is the only field with a setter, so it is the one value a caller can change
     * after the object exists.
     */
    private String first_letter;
    private String realname;
    private String position;
    private String company;
    /**
     * supply_type is an int here but a String in GroupMembersInfo and FriendsInfo.UserEntity, so
     * copying it between these models needs a conversion; an unset value reads as 0.
     */
    private int supply_type;
    private String sell_info;
    private String buy_info;
    private String card_verify;
    private String uid;
    private String avatar;

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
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

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }
}
