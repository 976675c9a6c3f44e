/*
 * Event subtype carrying one selfSupply string; unlike CustomStatusEvent it also has a setter, so
 * a receiver can change the value it holds.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class CustomTypeSelectEvent extends Event {
    private String selfSupply;

    public CustomTypeSelectEvent(String selfSupply) {
        this.selfSupply = selfSupply;
    }

    public String getSelfSupply() {
        return selfSupply;
    }

    public void setSelfSupply(String selfSupply) {
        this.selfSupply = selfSupply;
    }
}
