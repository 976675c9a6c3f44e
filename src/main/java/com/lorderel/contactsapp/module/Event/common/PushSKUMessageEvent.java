/*
 * Wraps one SysMessage set by the constructor; the getter returns it and the setter can replace
 * it.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.database.SysMessage;

/**
 * 通讯录-高新
 */
public class PushSKUMessageEvent {

    private SysMessage sysMsg;

    public PushSKUMessageEvent(SysMessage sysMsg) {
        this.sysMsg = sysMsg;
    }

    public SysMessage getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(SysMessage sysMsg) {
        this.sysMsg = sysMsg;
    }
}
