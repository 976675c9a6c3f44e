/*
 * Standalone event, not an Event subtype, with a string id that stays null otherwise.
 */
package com.lorderel.contactsapp.module.Event;

public  class LoginSuccessEvent {
	public String eventId;
	public LoginSuccessEvent(String eventId){
		this.eventId = eventId;
	}

	public LoginSuccessEvent() {
	}
}
