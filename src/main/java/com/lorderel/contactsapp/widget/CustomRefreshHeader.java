/*
 * Pull-to-refresh header for this package; both constructors pass their arguments unchanged to the
 * circle module's header.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 下拉刷新的自定义header (与圈子的相同)
 */
public class CustomRefreshHeader extends com.lorderel.contactsapp.circle.tools.CustomRefreshHeader {

    public CustomRefreshHeader(Context context) {
        super(context);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
