/*
 * Holds one public event id string; the no-argument constructor leaves it null.
 */
package com.lorderel.contactsapp.module.Event.common;

//报价
public class PushNoticeEvent {
    public String eventId;

    public PushNoticeEvent() {
    }

    public PushNoticeEvent(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
