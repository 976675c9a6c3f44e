/*
 * Getter and setter pair for an adjusted row count.
 */
package com.lorderel.contactsapp.comview.StickyRecycleview.adapter;

/**
 * 调整过的行数
 */
public interface IAdjustCountOption {
    int getAdjustCount();

    void setAdjustCount(int adjustCount);
}
