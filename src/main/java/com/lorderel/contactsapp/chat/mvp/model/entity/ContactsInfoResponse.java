package com.lorderel.contactsapp.chat.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The friend list in the legacy envelope: code "20000" on success, the friends in retval.
 */
public class ContactsInfoResponse implements Serializable {

    private String code;
    private String msg;
    private List<FriendInfo> retval;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<FriendInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<FriendInfo> retval) {
        this.retval = retval;
    }
}
