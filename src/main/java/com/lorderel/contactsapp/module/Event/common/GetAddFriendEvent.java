/*
 * Carries one string id, public and via getter; there is no no-argument constructor.
 */
package com.lorderel.contactsapp.module.Event.common;

public class GetAddFriendEvent {
    public String id;

    public String getId() {
        return id;
    }

    public GetAddFriendEvent(String id) {
        this.id = id;
    }
}
