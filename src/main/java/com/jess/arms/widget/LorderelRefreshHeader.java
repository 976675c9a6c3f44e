package com.jess.arms.widget;

import android.content.Context;

import com.lorderel.contactsapp.circle.tools.CustomRefreshHeader;

/**
 * The app's pull-to-refresh header under the framework's name.
 */
public class LorderelRefreshHeader extends CustomRefreshHeader {

    public LorderelRefreshHeader(Context context) {
        super(context);
    }
}
