/*
 * Event subtype carrying one selectStatus string that only the constructor sets; the class has no
 * setter for it.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class CustomStatusEvent extends Event {
    private String selectStatus;

    public CustomStatusEvent(String selectStatus) {
        this.selectStatus = selectStatus;
    }

    public String getSelectStatus() {
        return selectStatus;
    }
}
