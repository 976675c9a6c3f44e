/*
 * Wraps one SysMessage given to the constructor; the getter and setter read and replace that same
 * reference.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.database.SysMessage;

public class PushMessageEvent {

    private SysMessage sysMsg;

    public PushMessageEvent(SysMessage sysMsg) {
        this.sysMsg = sysMsg;
    }

    public SysMessage getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(SysMessage sysMsg) {
        this.sysMsg = sysMsg;
    }
}
