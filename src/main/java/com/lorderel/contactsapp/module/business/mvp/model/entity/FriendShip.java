/*
 * Carries the friendship record that queryFriendShip returns for a source and target user pair.
 * BusinessCardPresenter hands the whole object to the view without reading any of its fields.
 */
package com.lorderel.contactsapp.module.business.mvp.model.entity;

/**
 * 是否好友
 */

public class FriendShip {

    /**
     * friendship : {"id":"string","uid":"string","friend_uid":"string","status":"string","remark":"string","shield":0,"is_send_sms":"string","apply_status":"string"}
     */
    public Data friendship;


    public class Data {
        public String id;
        public String uid;
        public String friend_uid;
        public String status;
        public String remark;
        public int shield;
        public String is_send_sms;
        public String apply_status;
        public String msg;
    }
}
