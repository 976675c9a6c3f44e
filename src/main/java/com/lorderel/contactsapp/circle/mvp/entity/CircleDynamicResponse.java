/*
 * Holds a list of CircleDynamicInfo posts in statuses. Both the hot and the new post queries in
 * CircleIndexContract return this type.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import java.util.List;

/**
 * 社区动态
 */

public class CircleDynamicResponse {
    private List<CircleDynamicInfo> statuses;

    public List<CircleDynamicInfo> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<CircleDynamicInfo> statuses) {
        this.statuses = statuses;
    }
}
