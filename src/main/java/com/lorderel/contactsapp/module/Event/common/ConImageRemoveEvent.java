package com.lorderel.contactsapp.module.Event.common;

/**
 * Asks the screen that listed the images to remove the one at index from the list of this type.
 */
public class ConImageRemoveEvent {
    private int type;
    private int index;

    public ConImageRemoveEvent(int type, int index) {
        this.type = type;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
