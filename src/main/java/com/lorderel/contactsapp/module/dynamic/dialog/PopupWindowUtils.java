package com.lorderel.contactsapp.module.dynamic.dialog;

import android.app.Activity;

/**
 * Holder of the screen that popups of a dynamics page open over; init binds it to that screen.
 */
public class PopupWindowUtils {

    private Activity mActivity;

    public void init(Activity activity) {
        this.mActivity = activity;
    }
}
