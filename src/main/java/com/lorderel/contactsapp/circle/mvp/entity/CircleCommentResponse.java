/*
 * Extends BaseResponse with one read-only retval holding the new CircleReplyInfo.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import com.jess.arms.base.BaseResponse;

/**
 * 回复动态评论, retval 为新增的评论
 */
public class CircleCommentResponse extends BaseResponse {

    private CircleReplyInfo retval;

    public CircleReplyInfo getRetval() {
        return retval;
    }
}
