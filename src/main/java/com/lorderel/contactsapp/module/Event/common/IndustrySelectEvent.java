package com.lorderel.contactsapp.module.Event.common;

/**
 * The position picked in the list, -1 when the picker closed with no pick or "all" was chosen.
 */
public class IndustrySelectEvent {
    private int position;

    public IndustrySelectEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
