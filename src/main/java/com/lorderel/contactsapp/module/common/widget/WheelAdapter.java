/*
 * Contract for giving a wheel its items as strings, their count and maximum length.
 */
package com.lorderel.contactsapp.module.common.widget;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();
}
