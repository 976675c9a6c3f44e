/*
 * A LinearLayout subclass with no added behavior; its three constructors pass straight to the
 * matching LinearLayout constructors, so it can be built in code or inflated from XML, with or
 * without a default style attribute.
 */
package com.lorderel.contactsapp.module.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NewsView extends LinearLayout {
    public NewsView(Context context) {
        super(context);
    }

    public NewsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NewsView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
