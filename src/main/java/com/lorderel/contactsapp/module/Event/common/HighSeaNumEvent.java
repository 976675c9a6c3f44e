/*
 * Holds three strings fixed at construction, a limit and two client counts, and exposes each
 * through a getter; there are no setters, so the values stay as first given.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 高海数量变化事件
 */
public class HighSeaNumEvent extends Event {

    private String limit;
    private String clientNum;
    private String pClientNum;

    public HighSeaNumEvent(String limit, String clientNum, String pClientNum) {
        this.limit = limit;
        this.clientNum = clientNum;
        this.pClientNum = pClientNum;
    }

    public String getLimit() {
        return limit;
    }

    public String getClientNum() {
        return clientNum;
    }

    /**
     * The getter name keeps the field's lowercase p right after get.
     */
    public String getpClientNum() {
        return pClientNum;
    }
}
