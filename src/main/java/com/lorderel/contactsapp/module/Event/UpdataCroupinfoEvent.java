/*
 * Standalone event with a public string id, null when built without arguments.
 */
package com.lorderel.contactsapp.module.Event;

public class UpdataCroupinfoEvent {
	public String eventId;
	public UpdataCroupinfoEvent(String eventId){
		this.eventId = eventId;
	}

	public UpdataCroupinfoEvent() {
	}
}
