package com.lorderel.contactsapp.module.Event.common;

/**
 * The position picked in the department list, -1 when the picker closed with no pick or "all" was chosen.
 * Posted by the picker; delivered to the subscribers of {@link DeptSelectEvent}, the same event under its other name.
 */
public class DeptChangeEvent extends DeptSelectEvent {

    public DeptChangeEvent(int position) {
        super(position);
    }
}
