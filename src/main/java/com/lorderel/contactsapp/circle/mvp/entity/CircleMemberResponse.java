/*
 * Pairs a total count, defaulting to 0, with a list of CircleMemberInfo that may be null.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import java.util.List;

/**
 * 圈子成员列表
 */
public class CircleMemberResponse {

    private int total;
    private List<CircleMemberInfo> members;

    public int getTotal() {
        return total;
    }

    public List<CircleMemberInfo> getMembers() {
        return members;
    }
}
