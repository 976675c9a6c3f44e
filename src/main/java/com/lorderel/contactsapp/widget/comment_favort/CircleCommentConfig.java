/*
 * Mutable holder with public fields and four getters. Nothing here checks that the ids agree with
 * the positions, and commentType stays null until a caller sets PUBLIC or REPLY.
 */
package com.lorderel.contactsapp.widget.comment_favort;

/**
 * 圈子动态评论输入的配置: 评论哪条动态(dyPosition, did), 回复哪条评论(commentPosition, comid)和回复谁(replyUser, replyId).
 */
public class CircleCommentConfig {

    public static enum Type {
        PUBLIC, REPLY
    }

    public int dyPosition;
    public int commentPosition;
    public Type commentType;
    public String did;
    public String comid;
    public String replyUser;
    public String replyId;

    public String getDid() {
        return did;
    }

    public String getComid() {
        return comid;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public String getReplyId() {
        return replyId;
    }
}
