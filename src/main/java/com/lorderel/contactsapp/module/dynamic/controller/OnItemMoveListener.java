package com.lorderel.contactsapp.module.dynamic.controller;

/**
 * Notified each time a dragged item moves from one position to another.
 */
public interface OnItemMoveListener {
    /**
     * 当Item移动的时候回调
     *
     * @param fromPosition 来源position
     * @param toPosition   移动到的position
     */
    void onItemMove(int fromPosition, int toPosition);

}
