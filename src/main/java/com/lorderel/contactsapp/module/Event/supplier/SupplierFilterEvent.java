/*
 * Adds nothing to Event; the constructor passes eventId up unchanged.
 */
package com.lorderel.contactsapp.module.Event.supplier;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * eventId says what happened.
 */
public class SupplierFilterEvent extends Event {

    public SupplierFilterEvent(int eventId) {
        super(eventId);
    }
}
