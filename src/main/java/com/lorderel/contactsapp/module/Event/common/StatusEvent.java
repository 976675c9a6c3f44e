/*
 * Carries one status string chosen at construction; there is no setter, so it cannot change
 * afterwards.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 状态事件事件监听
 */
public class StatusEvent extends Event {
    private String selectStatus;

    public StatusEvent(String selectStatus) {
        this.selectStatus = selectStatus;
    }

    public String getSelectStatus() {
        return selectStatus;
    }
}
