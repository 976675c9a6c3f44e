/*
 * Styles a label from a supply type code. Each code from 1 to 8 selects its own border drawable,
 * text colour and string resource, then makes the label visible. Any other value hides the label.
 * Every visibility change is also reported to the GrowingIO VdsAgent, so the tracking SDK sees the
 * same visibility as the view.
 */
package com.lorderel.contactsapp.circle.tools;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.circle.R;

public class ContactsUtils {
    /**
     * The numeric suffix of each code matches the suffix of its resources: textview_border_N,
     * supply_type_N and circle_supply_type_N.
     */
    public static final int SUPPLY_TYPE_1 = 1;
    public static final int SUPPLY_TYPE_2 = 2;
    public static final int SUPPLY_TYPE_3 = 3;
    public static final int SUPPLY_TYPE_4 = 4;
    public static final int SUPPLY_TYPE_5 = 5;
    public static final int SUPPLY_TYPE_6 = 6;
    public static final int SUPPLY_TYPE_7 = 7;
    public static final int SUPPLY_TYPE_8 = 8;
    /**
     * Unlike the int codes above, this one is a String, so callers must compare it with equals
     * rather than ==.
     */
    public static final String CARD_TYPE_OK = "1";

    /**
     * The context is only used to resolve colour resources. The label must be non-null, because
     * every branch calls methods on it.
     */
    public static void setSypplyType(Context context, TextView tv_supply_type, int supplyType) {
        // Example: supplyType 3 applies textview_border_3, the colour supply_type_3 and the text
        // circle_supply_type_3, then shows the label.
        switch (supplyType) {
            case SUPPLY_TYPE_1:
                tv_supply_type.setBackgroundResource(R.drawable.textview_border_1);
                // The colour is resolved through the context's Resources on every call; it is not
                // cached.
                tv_supply_type.setTextColor(context.getResources().getColor(R.color.supply_type_1));
                tv_supply_type.setText(R.string.circle_supply_type_1);
                tv_supply_type.setVisibility(View.VISIBLE);
                // This call follows setVisibility with the same value, so the tracking SDK records
                // exactly what the view now shows.
                VdsAgent.onSetViewVisibility(tv_supply_type, View.VISIBLE);
                break;
            case SUPPLY_TYPE_2:
                tv_supply_type.setBackgroundResource(R.drawable.textview_border_2);
                tv_supply_type.setTextColor(context.getResources().getColor(R.color.supply_type_2));
                tv_supply_type.setText(R.string.circle_supply_type_2);
                tv_supply_type.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_supply_type, View.VISIBLE);
                break;
            case SUPPLY_TYPE_3:
                tv_supply_type.setBackgroundResource(R.drawable.textview_border_3);
                tv_supply_type.setTextColor(context.getResources().getColor(R.color.supply_type_3));
                tv_supply_type.setText(R.string.circle_supply_type_3);
                tv_supply_type.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_supply_type, View.VISIBLE);
                break;
            case SUPPLY_TYPE_4:
                tv_supply_type.setBackgroundResource(R.drawable.textview_border_4);
                tv_supply_type.setTextColor(context.getResources().getColor(R.color.supply_type_4));
                tv_supply_type.setText(R.string.circle_supply_type_4);
                tv_supply_type.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_supply_type, View.VISIBLE);
                break;
            case SUPPLY_TYPE_5:
                tv_supply_type.setBackgroundResource(R.drawable.textview_border_5);
                tv_supply_type.setTextColor(context.getResources().getColor(R.color.supply_type_5));
                tv_supply_type.setText(R.string.circle_supply_type_5);
                tv_supply_type.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_supply_type, View.VISIBLE);
                break;
            case SUPPLY_TYPE_6:
                tv_supply_type.setBackgroundResource(R.drawable.textview_border_6);
                tv_supply_type.setTextColor(context.getResources().getColor(R.color.supply_type_6));
                tv_supply_type.setText(R.string.circle_supply_type_6);
                tv_supply_type.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_supply_type, View.VISIBLE);
                break;
            case SUPPLY_TYPE_7:
                tv_supply_type.setBackgroundResource(R.drawable.textview_border_7);
                tv_supply_type.setTextColor(context.getResources().getColor(R.color.supply_type_7));
                tv_supply_type.setText(R.string.circle_supply_type_7);
                tv_supply_type.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_supply_type, View.VISIBLE);
                break;
            case SUPPLY_TYPE_8:
                tv_supply_type.setBackgroundResource(R.drawable.textview_border_8);
                tv_supply_type.setTextColor(context.getResources().getColor(R.color.supply_type_8));
                tv_supply_type.setText(R.string.circle_supply_type_8);
                tv_supply_type.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_supply_type, View.VISIBLE);
                break;
            // Covers 0, negative codes and anything above 8. GONE also removes the label from
            // layout. The background, colour and text from an earlier call are left as they were,
            // only hidden, which matters when a label view is reused.
            default:
                tv_supply_type.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_supply_type, View.GONE);
                break;
        }
    }

}
