/*
 * A FrameLayout that adds nothing beyond the three standard constructors, so it can be built in
 * code or inflated from XML, with or without a default style attribute.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CommonImageView extends FrameLayout {
    public CommonImageView(Context context) {
        super(context);
    }

    public CommonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
