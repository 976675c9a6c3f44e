/*
 * Serializable detail view joining one Dynamic post, its DynamicUser author and its list of Reply
 * entries, each returned by reference and each possibly null.
 */
package com.lorderel.contactsapp.protocol.model;

import com.lorderel.contactsapp.entity.DynamicUser;
import java.io.Serializable;
import java.util.List;

public class DynamicDetailInfo implements Serializable {
    private Dynamic dynamic;
    private DynamicUser user;
    private List<Reply> reply;

    public Dynamic getDynamic() {
        return dynamic;
    }

    public DynamicUser getUser() {
        return user;
    }

    public List<Reply> getReply() {
        return reply;
    }
}
