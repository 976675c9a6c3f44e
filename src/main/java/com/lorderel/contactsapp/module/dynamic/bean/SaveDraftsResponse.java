/*
 * Wraps a single draft_id String behind a getter and setter, and is not Serializable.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

/**
 * 功能描述:草稿
 */
public class SaveDraftsResponse {

    private String draft_id;

    public String getDraft_id() {
        return draft_id;
    }

    public void setDraft_id(String draft_id) {
        this.draft_id = draft_id;
    }
}
