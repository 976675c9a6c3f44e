/*
 * Holds one member's uid, name, avatar, company and position as strings, and supply_type and type
 * as ints. An unset type therefore reads as 0, the same value as the pending-review code.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

/**
 * 圈子成员. type: 0 审核中, 1 成员, 2 管理员, 3 创建者
 */
public class CircleMemberInfo {

    private String uid;
    private String realname;
    private String avatar;
    private String company;
    private String position;
    private int supply_type;
    private int type;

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

    public int getSupply_type() {
        return supply_type;
    }

    public int getType() {
        return type;
    }
}
