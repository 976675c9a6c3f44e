/*
 * Image grid view for this package; both constructors pass their arguments unchanged to the
 * dynamic module's MultiImageView.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圈子动态的九宫格图片 (与动态的相同, 首图尺寸来自 CircleDynamicImageInfo)
 */
public class MultiImageView extends com.lorderel.contactsapp.module.dynamic.view.MultiImageView {

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
