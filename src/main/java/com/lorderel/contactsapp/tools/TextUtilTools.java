package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;

/**
 * The app's text helpers: those of {@link com.lorderel.contactsapp.circle.tools.TextUtilTools}
 * and a keyword highlight in the app's blue.
 */
public class TextUtilTools extends com.lorderel.contactsapp.circle.tools.TextUtilTools {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#3f6bdc");

    public static SpannableStringBuilder highlight(Context context, String text, String keyword) {
        return highlightRed(text, keyword, HIGHLIGHT_COLOR);
    }
}
