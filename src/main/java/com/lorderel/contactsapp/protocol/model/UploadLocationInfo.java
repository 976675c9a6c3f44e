/*
 * Carries one interval as raw text; the public field and its accessors read and write the same
 * value.
 */
package com.lorderel.contactsapp.protocol.model;

public class UploadLocationInfo {
    public String interval;

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }
}
