/*
 * Carries one status string chosen at construction; there is no setter, so it cannot change
 * afterwards.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 商品状态事件监听
 */
public class SkuStatusEvent extends Event {
    private String selectStatus;

    public SkuStatusEvent(String selectStatus) {
        this.selectStatus = selectStatus;
    }

    public String getSelectStatus() {
        return selectStatus;
    }
}
