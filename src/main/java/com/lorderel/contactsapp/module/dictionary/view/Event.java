/*
 * Holds an integer eventId; the no-arg constructor leaves it 0.
 */
package com.lorderel.contactsapp.module.dictionary.view;

public class Event {

    public int eventId;
    public Event(int eventId){
        this.eventId = eventId;
    }

    public Event() {
    }
}
