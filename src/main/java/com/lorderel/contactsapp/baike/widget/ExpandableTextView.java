package com.lorderel.contactsapp.baike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that shows at most {@link #COLLAPSED_LINES} lines until it is tapped; a tap toggles between
 * the collapsed and the full text.
 */
public class ExpandableTextView extends TextView {

    public static final int COLLAPSED_LINES = 6;

    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }
}
