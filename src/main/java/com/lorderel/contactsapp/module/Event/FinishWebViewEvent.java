/*
 * Marker Event subtype with no fields of its own; its id stays 0.
 */
package com.lorderel.contactsapp.module.Event;

public class FinishWebViewEvent extends Event {
}
