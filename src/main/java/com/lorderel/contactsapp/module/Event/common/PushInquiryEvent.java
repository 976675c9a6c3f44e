/*
 * Holds one public event id string; the no-argument constructor leaves it null.
 */
package com.lorderel.contactsapp.module.Event.common;

//询盘
public class PushInquiryEvent {
    public String eventId;

    public PushInquiryEvent() {

    }

    public PushInquiryEvent(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
