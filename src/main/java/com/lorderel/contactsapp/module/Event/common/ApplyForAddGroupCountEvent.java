package com.lorderel.contactsapp.module.Event.common;

/**
 * Carries a circle's pending join-request count, the viewer's type in it and the circle id.
 */
public class ApplyForAddGroupCountEvent {
    private String apply_count;
    private String type;
    private String gid;

    public ApplyForAddGroupCountEvent(String apply_count, String type, String gid) {
        this.apply_count = apply_count;
        this.type = type;
        this.gid = gid;
    }

    public String getApply_count() {
        return apply_count;
    }

    public String getType() {
        return type;
    }

    public String getGid() {
        return gid;
    }
}
