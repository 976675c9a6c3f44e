/*
 * Holds three lists of user ids, each starting empty, so a new instance returns empty lists rather
 * than null; the getters return the lists themselves, not copies.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友, 我申请的和申请我的人的id
 */
public class CirclePersonIdsResonse {

    private List<String> friend = new ArrayList<>();
    private List<String> applying = new ArrayList<>();
    private List<String> apply_for_me = new ArrayList<>();

    public List<String> getFriend() {
        return friend;
    }

    public List<String> getApplying() {
        return applying;
    }

    public List<String> getApply_for_me() {
        return apply_for_me;
    }
}
