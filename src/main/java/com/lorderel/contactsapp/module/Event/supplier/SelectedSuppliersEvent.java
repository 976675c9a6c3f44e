package com.lorderel.contactsapp.module.Event.supplier;

import com.lorderel.contactsapp.module.Event.Event;

import java.util.ArrayList;

/**
 * The ids of the suppliers selected in the list.
 */
public class SelectedSuppliersEvent extends Event {
    public ArrayList<String> selecteds;

    public SelectedSuppliersEvent(int eventId, ArrayList<String> selecteds) {
        super(eventId);
        this.selecteds = selecteds;
    }
}
