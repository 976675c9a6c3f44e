/*
 * Wraps the single CircleInfo held in forum. CircleDetailContract's getCircleInfo returns this
 * type.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

/**
 * 查询社区基本信息的response
 */

public class CircleBaseInfoResponse {
    private CircleInfo forum;

    public CircleInfo getForum() {
        return forum;
    }

    public void setForum(CircleInfo forum) {
        this.forum = forum;
    }
}
