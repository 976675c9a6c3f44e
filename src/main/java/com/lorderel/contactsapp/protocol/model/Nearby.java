package com.lorderel.contactsapp.protocol.model;

/**
 * A person nearby: the card of an {@link Industry} entry with the distance to them.
 */
public class Nearby extends Industry {
    private String distance;

    public String getDistance() {
        return distance;
    }
}
