/*
 * Holds version, info, url, force and title as strings. force is text rather than a boolean, so
 * callers decide which values count as set.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    private String version;
    private String info;
    private String url;
    private String force;
    private String title;

    public String getVersion() {
        return version;
    }

    public String getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }

    public String getForce() {
        return force;
    }

    public String getTitle() {
        return title;
    }
}
