package com.lorderel.contactsapp.chat.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Friend status per phone number: one entry for each number that the server knows.
 */
public class FriendStatusResponse implements Serializable {

    private List<LocalContactsEntity> statuses;

    public List<LocalContactsEntity> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<LocalContactsEntity> statuses) {
        this.statuses = statuses;
    }
}
