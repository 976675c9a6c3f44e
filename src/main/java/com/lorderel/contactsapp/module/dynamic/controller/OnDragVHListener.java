/*
 * Declares two callbacks: one when an item is selected, one when it finishes.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

public interface OnDragVHListener {
    /**
     * Item被选中时候回调
     */
    void onItemSelected();

    /**
     * Item结束时候回调
     */
    void onItemFinish();
}
