/*
 * Holds an id and a selected value, both as strings, fixed by the constructor and read only
 * through the getters.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * photo select event
 */
public class SurveySelectEvent extends Event {
    private String id;
    private String selected;

    public SurveySelectEvent(String id, String selected) {
        this.id = id;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getSelected() {
        return selected;
    }
}
