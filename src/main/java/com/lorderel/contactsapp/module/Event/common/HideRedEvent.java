/*
 * Standalone event with a public int id, 0 when built without arguments.
 */
package com.lorderel.contactsapp.module.Event.common;

public class HideRedEvent {
	public int eventId;

	public HideRedEvent(int eventId) {
		this.eventId = eventId;
	}

	public HideRedEvent() {
	}
}
