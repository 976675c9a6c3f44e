/*
 * Holds the single int field ok from the response to deleting an apply request.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

/**
 * 删除申请时的response
 */

public class ApplyStatusRersponse {

    private int ok;

    public int getOk() {
        return ok;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }
}
