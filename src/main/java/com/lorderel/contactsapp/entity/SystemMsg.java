/*
 * Holds the header shared by the push messages: id, int type, title, message and time, each behind
 * a getter and setter; the subclasses add a data field with their own payload bean.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * A push message: its type says which data it carries, the subclasses read that data.
 */
public class SystemMsg implements Serializable {

    private String id;
    /**
     * Defaults to 0 until set; this class gives its values no meaning.
     */
    private int type;
    private String title;
    private String message;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
