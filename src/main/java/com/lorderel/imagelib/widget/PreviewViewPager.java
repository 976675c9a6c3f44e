/*
 * Wraps the intercept check so an IllegalArgumentException thrown inside ViewPager is caught and
 * treated as not intercepting. The event then goes on to the child view; any other exception type
 * still propagates.
 */
package com.lorderel.imagelib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 大图预览的 ViewPager: 图片缩放手势引起的越界异常不再抛出
 */
public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context) {
        super(context);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
