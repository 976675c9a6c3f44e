package com.lorderel.contactsapp.baike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text trimmed to {@link #TRIM_LINES} lines until tapped; a tap shows all of it, another trims it
 * again.
 */
public class ReadMoreTextView extends TextView {

    public static final int TRIM_LINES = 2;

    private boolean expanded;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(TRIM_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : TRIM_LINES);
        });
    }
}
