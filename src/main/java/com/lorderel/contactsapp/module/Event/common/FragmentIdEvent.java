/*
 * Event subtype carrying its own fragmentId int, separate from the inherited eventId, which stays
 * 0.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class FragmentIdEvent extends Event{
    private int fragmentId;

    public FragmentIdEvent(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    public int getFragmentId() {
        return fragmentId;
    }
}
