/*
 * Wraps one boolean flag that the public field, the getter and the setter all read or write
 * directly.
 */
package com.lorderel.contactsapp.module.Event.common;

public class IndustrySelectDyEvent {

    public boolean isDoing;

    public IndustrySelectDyEvent(boolean isDoing) {
        this.isDoing = isDoing;
    }

    public boolean isDoing() {
        return isDoing;
    }

    public void setDoing(boolean doing) {
        isDoing = doing;
    }
}
