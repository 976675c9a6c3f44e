/*
 * Carries two independent public lists, each with its own getter and setter: records holds chat
 * FriendInfo entities and retval holds MyLableUserInfo entries.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.protocol.model.MyLableUserInfo;

import java.util.List;

/**
 * @action 全部用户标签列表
 */

public class GetMyLabletUserInfo extends BaseResponse {
    /**
     * records is independent of retval; setting one never fills the other.
     */
    public List<FriendInfo> records;
    public List<MyLableUserInfo> retval;

    public List<FriendInfo> getRecords() {
        return records;
    }

    public void setRecords(List<FriendInfo> records) {
        this.records = records;
    }

    public List<MyLableUserInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<MyLableUserInfo> retval) {
        this.retval = retval;
    }
}
