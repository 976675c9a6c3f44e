/*
 * Styles a label by supply type. Each type from 1 to 8 picks its own border drawable, text colour
 * and string, all numbered to match, and makes the view visible; any other value hides it. Every
 * branch sets visibility explicitly, so a TextView reused in a list never keeps the shown or
 * hidden state left by an earlier row.
 */
package com.lorderel.contactsapp.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.circle.R;

public class SupplyTypeUtils {
    /**
     * The context is used only to resolve the colour resource. The TextView is changed in place
     * and nothing is returned.
     */
    public static void setSypplyType(Context context, TextView isSupplyTv, int sypplyType) {
        switch (sypplyType) {
            // Example: sypplyType 1 sets textview_border_1 as background, circle_supply_type_1 as
            // colour and circle_supply_type_1 as text. A new type needs its own case with all four
            // calls, or it falls to default and stays hidden.
            case 1:
                isSupplyTv.setBackgroundResource(R.drawable.textview_border_1);
                isSupplyTv.setTextColor(context.getResources().getColor(R.color.circle_supply_type_1));
                isSupplyTv.setText(R.string.circle_supply_type_1);
                isSupplyTv.setVisibility(View.VISIBLE);
                // Each setVisibility is followed by VdsAgent.onSetViewVisibility with the same
                // value, so the agent's record matches the view. Keep the two calls paired when
                // editing a branch.
                VdsAgent.onSetViewVisibility(isSupplyTv, View.VISIBLE);
                break;
            case 2:
                isSupplyTv.setBackgroundResource(R.drawable.textview_border_2);
                isSupplyTv.setTextColor(context.getResources().getColor(R.color.circle_supply_type_2));
                isSupplyTv.setText(R.string.circle_supply_type_2);
                isSupplyTv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(isSupplyTv, View.VISIBLE);
                break;
            case 3:
                isSupplyTv.setBackgroundResource(R.drawable.textview_border_3);
                isSupplyTv.setTextColor(context.getResources().getColor(R.color.circle_supply_type_3));
                isSupplyTv.setText(R.string.circle_supply_type_3);
                isSupplyTv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(isSupplyTv, View.VISIBLE);
                break;
            case 4:
                isSupplyTv.setBackgroundResource(R.drawable.textview_border_4);
                isSupplyTv.setTextColor(context.getResources().getColor(R.color.circle_supply_type_4));
                isSupplyTv.setText(R.string.circle_supply_type_4);
                isSupplyTv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(isSupplyTv, View.VISIBLE);
                break;
            case 5:
                isSupplyTv.setBackgroundResource(R.drawable.textview_border_5);
                isSupplyTv.setTextColor(context.getResources().getColor(R.color.circle_supply_type_5));
                isSupplyTv.setText(R.string.circle_supply_type_5);
                isSupplyTv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(isSupplyTv, View.VISIBLE);
                break;
            case 6:
                isSupplyTv.setBackgroundResource(R.drawable.textview_border_6);
                isSupplyTv.setTextColor(context.getResources().getColor(R.color.circle_supply_type_6));
                isSupplyTv.setText(R.string.circle_supply_type_6);
                isSupplyTv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(isSupplyTv, View.VISIBLE);
                break;
            case 7:
                isSupplyTv.setBackgroundResource(R.drawable.textview_border_7);
                isSupplyTv.setTextColor(context.getResources().getColor(R.color.circle_supply_type_7));
                isSupplyTv.setText(R.string.circle_supply_type_7);
                isSupplyTv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(isSupplyTv, View.VISIBLE);
                break;
            case 8:
                isSupplyTv.setBackgroundResource(R.drawable.textview_border_8);
                isSupplyTv.setTextColor(context.getResources().getColor(R.color.circle_supply_type_8));
                isSupplyTv.setText(R.string.circle_supply_type_8);
                isSupplyTv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(isSupplyTv, View.VISIBLE);
                break;
            // Zero, negative values and values above 8 end here. GONE, rather than INVISIBLE, also
            // removes the label's space from the layout.
            default:
                isSupplyTv.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(isSupplyTv, View.GONE);
                break;
        }
    }
}
