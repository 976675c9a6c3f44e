package com.lorderel.contactsapp.module.Event.supplier;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * One picked filter value: eventId is the filter type, choice its key and name the text shown.
 */
public class SupplierFilterChoiceOne extends Event {
    public String choice;
    public String name;

    public SupplierFilterChoiceOne(int eventId, String choice, String name) {
        super(eventId);
        this.choice = choice;
        this.name = name;
    }
}
