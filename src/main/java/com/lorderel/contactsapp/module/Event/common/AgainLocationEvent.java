package com.lorderel.contactsapp.module.Event.common;

/**
 * Posted when the client address screen has located again: the address and its coordinates.
 */
public class AgainLocationEvent {
    public String address;
    public double latitude;
    public double longitude;

    public AgainLocationEvent(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
