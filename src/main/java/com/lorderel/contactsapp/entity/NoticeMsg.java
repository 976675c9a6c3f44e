/*
 * Extends SystemMsg with a notice payload held in data: a Notice bean with a url, category name,
 * extra value and icon, each a String behind a getter and setter.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * A notice push message.
 */
public class NoticeMsg extends SystemMsg {

    /**
     * Null until setData is called.
     */
    private Notice data;

    public Notice getData() {
        return data;
    }

    public void setData(Notice data) {
        this.data = data;
    }

    /**
     * The notice: its link, category, extra value and icon.
     */
    public static class Notice implements Serializable {
        private String url;
        private String category_name;
        /**
         * type_extra and icon are public as well as having accessors, so code can set them
         * directly and skip the setters.
         */
        public String type_extra;
        public String icon;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getType_extra() {
            return type_extra;
        }

        public void setType_extra(String type_extra) {
            this.type_extra = type_extra;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }
}
