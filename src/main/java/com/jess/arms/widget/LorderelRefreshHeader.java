package com.jess.arms.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.lorderel.contactsapp.circle.tools.CustomRefreshHeader;

/**
 * The app's pull-to-refresh header under the framework's name.
 */
public class LorderelRefreshHeader extends CustomRefreshHeader {

    public LorderelRefreshHeader(Context context) {
        super(context);
    }

    /**
     * The header's height in pixels, which is how far the list must be pulled to refresh; set it
     * before handing the header to the refresh layout.
     */
    public void setPullHeight(int height) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
