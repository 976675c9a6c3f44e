/*
 * Non-Event class with a public string eventId, also readable via getEventId; null when built
 * without arguments.
 */
package com.lorderel.contactsapp.module.Event.common;

public class DelectProductEvent {
    public String eventId;

    public DelectProductEvent() {
    }

    public DelectProductEvent(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
