package com.lorderel.contactsapp.module.Event.common;

/**
 * Posted when publishing into a circle failed because the circle is disbanded.
 */
public class DissolvedGroupReleaseDyEvent {
    private String gid;

    public DissolvedGroupReleaseDyEvent(String gid) {
        this.gid = gid;
    }

    public String getGid() {
        return gid;
    }
}
