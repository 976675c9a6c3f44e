/*
 * Holds the current user's profile strings, such as avatar, company, realname, position, qr_code,
 * card_verify and uid, most with getters and setters, plus an order_url member of type
 * OrderUrlEntity. The nested entity carries five strings named all, send, prepare, checking and
 * finish. Members without setters keep whatever deserialization or reflection put there.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class UserMyIndexInfo implements Serializable {
    private String avatar;
    private String company;
    private String realname;
    private String position;
    private String qr_code;
    private String card_verify;
    private String uid;
    private String store_verify;
    /**
     * Written with the qualified name UserMyIndexInfo.OrderUrlEntity, which names the same nested
     * class declared below.
     */
    private UserMyIndexInfo.OrderUrlEntity order_url;
    private String buy_info;
    private String sell_info;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getCard_verify() {
        return card_verify;
    }

    public void setCard_verify(String card_verify) {
        this.card_verify = card_verify;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * store_verify, order_url, buy_info and sell_info have no setter, so unlike the fields above
     * they cannot be changed through this class after the object is built.
     */
    public String getStore_verify() {
        return store_verify;
    }

    public UserMyIndexInfo.OrderUrlEntity getOrder_url() {
        return order_url;
    }

    public String getBuy_info() {
        return buy_info;
    }

    public String getSell_info() {
        return sell_info;
    }

    /**
     * Static nested and Serializable, so Java serialization writes it along with the outer object;
     * its five strings have getters only and may each be null.
     */
    public static class OrderUrlEntity implements Serializable {
        private String all;
        private String send;
        private String prepare;
        private String checking;
        private String finish;

        public String getAll() {
            return all;
        }

        public String getSend() {
            return send;
        }

        public String getPrepare() {
            return prepare;
        }

        public String getChecking() {
            return checking;
        }

        public String getFinish() {
            return finish;
        }
    }
}
