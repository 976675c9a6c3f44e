/*
 * Holds a selected id and name. The no-argument constructor leaves both null, and there are no
 * setters to fill them in later.
 */
package com.lorderel.contactsapp.module.Event.common;

public class SelectCustomEvent {
    private String id;
    private String name;

    public SelectCustomEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public SelectCustomEvent() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
