package com.lorderel.contactsapp.tools;

import android.text.TextUtils;
import android.widget.TextView;

public class CollectionsUtil {

    private CollectionsUtil() {
    }

    /**
     * Shows the text, or nothing for a null or empty one.
     */
    public static void setTextView(TextView textView, String text) {
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}
