/*
 * Plain data holder that the caller fills and then reads back through the getters. It says which
 * dynamic, and optionally which comment and user, a comment input posts against.
 */
package com.lorderel.contactsapp.comview.CommentAndFavort;

/**
 * 动态评论输入的配置: 评论哪条动态(dyPosition, did), 回复哪条评论(commentPosition, comid)和回复谁(replyUser, replyId);
 * type "2" 表示评论广告(advert_id).
 */
public class CommentConfig {

    public static enum Type {
        PUBLIC, REPLY
    }

    /**
     * dyPosition and commentPosition are list indexes; did, comid and replyId are string ids.
     */
    public int dyPosition;
    public int commentPosition;
    public Type commentType;
    public String did;
    public String comid;
    public String replyUser;
    public String replyId;
    public String type;
    public String advert_id;

    public String getDid() {
        return did;
    }

    public String getComid() {
        return comid;
    }

    public int getCommentPosition() {
        return commentPosition;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public String getReplyId() {
        return replyId;
    }
}
