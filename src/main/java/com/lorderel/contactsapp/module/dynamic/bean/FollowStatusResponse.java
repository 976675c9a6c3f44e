package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

/**
 * Answer of the follow / unfollow, draft delete and privacy calls.
 */
public class FollowStatusResponse implements Serializable {

    private boolean ok;

    public boolean getOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
