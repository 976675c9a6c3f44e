/*
 * Holds one tracking step for serialization: detail text and a time String, both exposed read-only
 * through getters.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class LogisticsDetailTrackInfo implements Serializable {
    private String trackDetail;
    private String trackTime;

    public String getTrackDetail() {
        return trackDetail;
    }

    public String getTrackTime() {
        return trackTime;
    }
}
