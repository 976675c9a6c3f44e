/*
 * Wraps one NewContactsInfo in a public field. There is no constructor taking it, so it stays null
 * until setNewContactsInfo is called.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.entity.NewContactsInfo;
import com.lorderel.contactsapp.module.Event.Event;

public class NewContactsEvent extends Event {
    public NewContactsInfo newContactsInfo;

    public NewContactsInfo getNewContactsInfo() {
        return newContactsInfo;
    }

    public void setNewContactsInfo(NewContactsInfo newContactsInfo) {
        this.newContactsInfo = newContactsInfo;
    }
}
