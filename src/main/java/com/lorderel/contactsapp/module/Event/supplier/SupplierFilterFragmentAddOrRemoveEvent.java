package com.lorderel.contactsapp.module.Event.supplier;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * eventId 1 adds a picker over the filter panel, 2 removes it; type 0 supplier, 1 standard, 2 location.
 */
public class SupplierFilterFragmentAddOrRemoveEvent extends Event {
    public int type;

    public SupplierFilterFragmentAddOrRemoveEvent(int eventId, int type) {
        super(eventId);
        this.type = type;
    }
}
