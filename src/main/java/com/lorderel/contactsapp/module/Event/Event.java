/*
 * Base event carrying an int id; the no-argument constructor leaves it 0.
 */
package com.lorderel.contactsapp.module.Event;

public class Event {

	public int eventId;
	public  Event(int eventId){
		this.eventId = eventId;
	}
	public Event() {

	}
}
