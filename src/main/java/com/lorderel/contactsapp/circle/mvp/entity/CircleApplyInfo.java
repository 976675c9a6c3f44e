package com.lorderel.contactsapp.circle.mvp.entity;

/**
 * 圈子的加入申请
 */
public class CircleApplyInfo {

    private String uid;
    private String realname;
    private String avatar;
    private String company;
    private String position;
    private String supply_type;
    private String card_verify;
    private String first_letter;

    public String getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public String getCard_verify() {
        return card_verify;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }
}
