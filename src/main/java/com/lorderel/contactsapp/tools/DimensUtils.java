/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel: 10 dp at 2.75 gives 28.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;

public class DimensUtils {

    private DimensUtils() {
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
