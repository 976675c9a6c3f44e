package com.lorderel.contactsapp.chat.mvp.model.entity;

import java.io.Serializable;

/**
 * The reply of a chat server action: ok is true when it was done.
 */
public class StatusEntity implements Serializable {

    private boolean ok;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
