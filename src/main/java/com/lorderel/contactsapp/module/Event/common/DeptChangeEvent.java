package com.lorderel.contactsapp.module.Event.common;

/**
 * The position picked in the list, -1 when the picker closed with no pick or "all" was chosen.
 */
public class DeptChangeEvent {
    private int position;

    public DeptChangeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
