/*
 * Standalone event with a public string id, null when built without arguments.
 */
package com.lorderel.contactsapp.module.Event;

public class UpdataMyinfoEvent {
	public String eventId;
	public UpdataMyinfoEvent(String eventId){
		this.eventId = eventId;
	}

	public UpdataMyinfoEvent() {
	}
}
