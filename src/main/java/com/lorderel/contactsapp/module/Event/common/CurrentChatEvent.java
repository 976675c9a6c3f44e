/*
 * Marker Event subtype with no fields of its own; id stays 0.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class CurrentChatEvent extends Event{
}
