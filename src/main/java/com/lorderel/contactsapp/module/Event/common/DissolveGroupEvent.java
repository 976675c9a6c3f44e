package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * Posted after a circle was disbanded; only the class type carries meaning.
 */
public class DissolveGroupEvent extends Event {
}
