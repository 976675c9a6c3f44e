/*
 * Wraps a single list of CircleIndexInfo, which stays null unless assigned.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import java.util.List;

/**
 * 我的圈子
 */
public class CircleMyResponse {

    private List<CircleIndexInfo> forums;

    public List<CircleIndexInfo> getForums() {
        return forums;
    }
}
