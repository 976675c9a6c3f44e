package com.lorderel.contactsapp.chat.mvp.model.entity;

import java.io.Serializable;

/**
 * A contact of the phone: its contacts-provider id, name and number, and the friend status the server gave for the number (note "0" can add, "1" invited, "2" requested, "3" friends, with the time of the last change).
 */
public class LocalContactsEntity implements Serializable {

    public long id;
    private String name;
    private String phone;
    private String note;
    private String updated_at;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
