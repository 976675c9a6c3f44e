package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

/**
 * Answer of the follow / unfollow, draft delete and privacy calls ({"ok": true}); callers only
 * need it to have come.
 */
public class FollowStatusResponse implements Serializable {

    private boolean ok;
}
