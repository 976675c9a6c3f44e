/*
 * Holds five public string fields for one circle in a list, with no methods.
 */
package com.lorderel.contactsapp.circle.mvp.model.entity;

/**
 * 圈子(群组)列表项
 */
public class GroupInfo {

    public String id;
    public String name;
    public String pic;
    public String info;
    public String member_count;
}
