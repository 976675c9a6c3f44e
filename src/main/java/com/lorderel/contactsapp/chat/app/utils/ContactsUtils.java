/*
 * Styles a TextView as a label for a numeric supply type. Types 1 to 8 each pick a border
 * drawable, text color and string whose resource names end in the same number, and any other value
 * hides the view.
 */
package com.lorderel.contactsapp.chat.app.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorderel.contactsapp.chat.R;

public class ContactsUtils {
    /**
     * The Context is used only to resolve the color resource. For types 1 to 8 the view's
     * background, color, text and visibility are all overwritten.
     */
    public static void setSypplyType(Context context, TextView textView, int type) {
        switch (type) {
            case 1: {
                textView.setBackgroundResource(R.drawable.textview_border_1);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_1));
                textView.setText(R.string.supply_type_1);
                // Visibility is set back to VISIBLE in each known case because an earlier call
                // with an unknown type may have left this same view GONE.
                textView.setVisibility(View.VISIBLE);
            }
            // Each case ends with break, so only one style is applied. For type 3, for example,
            // the view gets textview_border_3, the supply_type_3 color and the supply_type_3 text.
            break;
            case 2: {
                textView.setBackgroundResource(R.drawable.textview_border_2);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_2));
                textView.setText(R.string.supply_type_2);
                textView.setVisibility(View.VISIBLE);
            }
            break;
            case 3: {
                textView.setBackgroundResource(R.drawable.textview_border_3);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_3));
                textView.setText(R.string.supply_type_3);
                textView.setVisibility(View.VISIBLE);
            }

            break;
            case 4: {
                textView.setBackgroundResource(R.drawable.textview_border_4);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_4));
                textView.setText(R.string.supply_type_4);
                textView.setVisibility(View.VISIBLE);
            }
            break;
            case 5: {
                textView.setBackgroundResource(R.drawable.textview_border_5);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_5));
                textView.setText(R.string.supply_type_5);
                textView.setVisibility(View.VISIBLE);
            }
            break;
            case 6: {
                textView.setBackgroundResource(R.drawable.textview_border_6);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_6));
                textView.setText(R.string.supply_type_6);
                textView.setVisibility(View.VISIBLE);
            }
            break;
            case 7: {
                textView.setBackgroundResource(R.drawable.textview_border_7);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_7));
                textView.setText(R.string.supply_type_7);
                textView.setVisibility(View.VISIBLE);
            }

            break;
            case 8: {
                textView.setBackgroundResource(R.drawable.textview_border_8);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_8));
                textView.setText(R.string.supply_type_8);
                textView.setVisibility(View.VISIBLE);
            }
            break;
            // Covers 0, negative values and anything above 8. The label is hidden rather than
            // shown empty, and its previous background, color and text are left as they were.
            default: {
                textView.setVisibility(View.GONE);
            }
            break;
        }

    }
}
