/*
 * Adds nothing to Event; the constructor only passes eventId up.
 */
package com.lorderel.contactsapp.module.Event.supplier;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * eventId says what happened.
 */
public class ExitEvent extends Event {

    public ExitEvent(int eventId) {
        super(eventId);
    }
}
