package com.lorderel.contactsapp.baike.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The baike pages' name for the circle {@link com.lorderel.contactsapp.circle.view.ExpandableTextView}:
 * text that shows a few lines until it is tapped.
 */
public class ExpandableTextView extends com.lorderel.contactsapp.circle.view.ExpandableTextView {

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
