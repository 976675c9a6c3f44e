/*
 * Reuses the circle module's DynamicPopupWindows unchanged and passes the parent through.
 */
package com.lorderel.contactsapp.comview;

import android.view.ViewGroup;

/**
 * 动态的 PopupWindows (同圈子动态)
 */
public class DynamicPopupWindows extends com.lorderel.contactsapp.circle.popup.DynamicPopupWindows {

    public DynamicPopupWindows(ViewGroup mParent) {
        super(mParent);
    }
}
