package com.lorderel.contactsapp.chat.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter index beside the group-chat contact picker; the same bar as the contacts pages.
 */
public class SideBar extends com.lorderel.contactsapp.comview.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
