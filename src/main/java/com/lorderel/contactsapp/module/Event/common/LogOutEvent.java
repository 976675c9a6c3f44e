/*
 * Logout notification carrying one note string, which may be empty and is readable only through
 * its getter.
 */
package com.lorderel.contactsapp.module.Event.common;

/**
 * 注销事件
 */
public class LogOutEvent {
    private String note;
//测试 note可以是空值
    public LogOutEvent(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}
