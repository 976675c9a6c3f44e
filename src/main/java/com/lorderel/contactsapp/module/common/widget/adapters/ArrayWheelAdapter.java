/*
 * Wheel text adapter over an array, showing each element's text in plain TextView rows.
 */
package com.lorderel.contactsapp.module.common.widget.adapters;

import android.content.Context;

/**
 * 数组的滚轮适配器
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            // CharSequence elements keep any styling; other elements are shown through toString.
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // A null array counts as empty.
        return items == null ? 0 : items.length;
    }
}
