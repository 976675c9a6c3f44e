/*
 * Event subtype carrying one int index, fixed at construction with no setter.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class ContactSurveyDeleteEvent extends Event {
    private int index;

    public ContactSurveyDeleteEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
