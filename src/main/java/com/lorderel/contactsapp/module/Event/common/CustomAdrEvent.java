/*
 * Event subtype wrapping one CunstomAdrInfo reference, which its setter can replace after
 * construction.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;

public class CustomAdrEvent extends Event {
    private CunstomAdrInfo cunstomAdrInfo;

    /**
     * Keeps the reference as given, so changes made to that object elsewhere show through the
     * getter.
     */
    public CustomAdrEvent(CunstomAdrInfo cunstomAdrInfo) {
        this.cunstomAdrInfo = cunstomAdrInfo;
    }

    public CunstomAdrInfo getCunstomAdrInfo() {
        return cunstomAdrInfo;
    }

    public void setCunstomAdrInfo(CunstomAdrInfo cunstomAdrInfo) {
        this.cunstomAdrInfo = cunstomAdrInfo;
    }
}
