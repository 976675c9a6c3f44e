/*
 * Carries one type string set at construction and exposed only through its getter.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 切换其他账号事件
 */
public class SwitchEvent extends Event {
    private String type;

    public SwitchEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
