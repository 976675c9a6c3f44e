/*
 * Holds one user card: profile strings such as realname, position, company, region and phone,
 * flag-like values such as card_verify, is_friend and iapply kept as strings, and two nested lists
 * of UserExperienceInfo and UserEducationInfo. Each member is read through a getter and none is
 * assigned in the class, so values arrive only by deserialization or reflection. Counts and flags
 * stay text, so callers compare or parse them.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class UserCardInfo implements Serializable {
    private String uid;
    private String avatar;
    private String remark;
    private String realname;
    private String position;
    private String company;
    /**
     * A count held as text; parse it before doing arithmetic and expect null when it was never
     * set.
     */
    private String dynamic_count;
    private String region;
    private String info;
    private String phone;
    private String sex;
    private String sell_info;
    private String buy_info;
    private String supply_type;
    /**
     * The getters return these lists themselves, so a caller that edits a returned list changes
     * this object; either list may be null.
     */
    private List<UserExperienceInfo> experience;
    private List<UserEducationInfo> education;
    private String card_verify;
    private String cid;
    private String mobile;
    private String tabs;
    /**
     * is_friend, iapply and apply_id are independent strings here; no code in the class ties one
     * to another.
     */
    private String is_friend;
    private String iapply;
    private String apply_id;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRemark() {
        return remark;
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

    public String getDynamic_count() {
        return dynamic_count;
    }

    public String getRegion() {
        return region;
    }

    public String getInfo() {
        return info;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getSell_info() {
        return sell_info;
    }

    public String getBuy_info() {
        return buy_info;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public List<UserExperienceInfo> getExperience() {
        return experience;
    }

    public List<UserEducationInfo> getEducation() {
        return education;
    }

    public String getCard_verify() {
        return card_verify;
    }

    public String getCid() {
        return cid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTabs() {
        return tabs;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public String getIapply() {
        return iapply;
    }

    public String getApply_id() {
        return apply_id;
    }
}
