/*
 * ViewPager whose finger swiping follows a flag that is off by default; setCurrentItem still
 * changes pages.
 */
package com.lorderel.contactsapp.comview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手指左右滑动的 ViewPager (默认禁止, 只由代码切页)
 */
public class ScrollControllViewPager extends ViewPager {

    private boolean scrollable = false;

    public ScrollControllViewPager(Context context) {
        super(context);
    }

    public ScrollControllViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrollable is false, both methods return false without calling super, so the pager
        // never starts a drag and touches reach its children.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
