/*
 * Extends SystemMsg with a reply payload held in data: a ReplyInfo bean with the replier's source
 * id, real name and avatar, the category name, and the post's text and image. Every field is a
 * String reached through a getter and setter with no logic, so any field not set stays null.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * A reply or approval push message on a post.
 */
public class Reply extends SystemMsg {

    /**
     * Null until setData is called; the type and other header fields come from SystemMsg.
     */
    private ReplyInfo data;

    public ReplyInfo getData() {
        return data;
    }

    public void setData(ReplyInfo data) {
        this.data = data;
    }

    /**
     * Who replied, and the post.
     */
    public static class ReplyInfo implements Serializable {
        private String source_id;
        private String realname;
        private String avatar;
        private String category_name;
        /**
         * dynamic_content and dynamic_image hold the post's text and image, both as strings.
         */
        private String dynamic_content;
        private String dynamic_image;

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getDynamic_content() {
            return dynamic_content;
        }

        public void setDynamic_content(String dynamic_content) {
            this.dynamic_content = dynamic_content;
        }

        public String getDynamic_image() {
            return dynamic_image;
        }

        public void setDynamic_image(String dynamic_image) {
            this.dynamic_image = dynamic_image;
        }

    }
}
