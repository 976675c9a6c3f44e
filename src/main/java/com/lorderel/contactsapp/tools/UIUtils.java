/*
 * Converts pixels to dp using the screen density of the given context.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;

public class UIUtils {

    private UIUtils() {
    }

    public static int px2dip(Context context, float px) {
        // Adds 0.5 before truncating so the result rounds: 300 px at density 2 gives 150.5, which
        // becomes 150.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
