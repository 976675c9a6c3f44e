package com.lorderel.contactsapp.comview.upLoading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * TwinklingRefreshLayout 的下拉头部 (水波背景), 高度由 setWaveHeight 决定
 */
public class BezierLayout extends FrameLayout {

    public BezierLayout(Context context) {
        super(context);
        setBackgroundColor(0xff2196f3);
    }

    public BezierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff2196f3);
    }
}
