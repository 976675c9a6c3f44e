/*
 * Groups one PersonUser with a list of DynamicListInfo entries.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

/**
 * 个人信息数据
 */
public class PersonalInfo {


    /**
     * Both fields are public, so direct access and the getters and setters reach the same values;
     * neither is initialized, so both start null.
     */
    public PersonUser user;
    public List<DynamicListInfo> list;

    public PersonUser getUser() {
        return user;
    }

    public void setUser(PersonUser user) {
        this.user = user;
    }

    public List<DynamicListInfo> getList() {
        return list;
    }

    public void setList(List<DynamicListInfo> list) {
        this.list = list;
    }
}
