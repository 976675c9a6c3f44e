package com.lorderel.contactsapp.module.Event.supplier;

import com.lorderel.contactsapp.entity.SupplierListInfo;
import com.lorderel.contactsapp.module.Event.Event;

/**
 * Hands the loaded supplier list, with its filter options, to the pickers.
 */
public class SupplierFilterSetDataEvent extends Event {
    public SupplierListInfo info;

    public SupplierFilterSetDataEvent(int eventId, SupplierListInfo info) {
        super(eventId);
        this.info = info;
    }
}
