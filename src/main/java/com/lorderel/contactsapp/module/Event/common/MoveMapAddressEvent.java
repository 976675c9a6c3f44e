package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * Posted when an address was picked on the map; the address screen closes on it.
 */
public class MoveMapAddressEvent extends Event {
}
