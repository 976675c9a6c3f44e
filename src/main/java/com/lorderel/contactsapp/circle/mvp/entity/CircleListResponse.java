/*
 * Pairs a total count, defaulting to 0, with a list of CircleIndexInfo that may be null.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import java.util.List;

/**
 * 圈子列表
 */
public class CircleListResponse {

    private int total;
    private List<CircleIndexInfo> forums;

    public int getTotal() {
        return total;
    }

    public List<CircleIndexInfo> getForums() {
        return forums;
    }
}
