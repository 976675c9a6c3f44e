/*
 * Event subtype whose constructor only forwards the given id to Event.
 */
package com.lorderel.contactsapp.module.Event;

public class FinishEvent extends Event {
	public FinishEvent(int eventId) {
		super(eventId);
	}
}
