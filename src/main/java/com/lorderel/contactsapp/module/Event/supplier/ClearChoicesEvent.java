package com.lorderel.contactsapp.module.Event.supplier;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * Only the class type carries meaning.
 */
public class ClearChoicesEvent extends Event {
}
