/*
 * A refresh layout that hands a touch gesture to its children once the gesture turns mainly
 * horizontal. Each down event resets the tracking. On a move, if the horizontal distance from the
 * down point is past the touch slop and larger than the vertical distance, the gesture is
 * declined. It stays declined until the next down, and each declined event returns false without
 * calling the parent class.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 只响应竖直方向拖动的刷新布局: 一次触摸先横向移动时, 整个手势交给子控件(如横向 ViewPager).
 */
public class VerticalSwipeRefreshLayout extends SmartRefreshLayout {

    private final int mTouchSlop;
    private float mPrevX;
    private float mPrevY;
    private boolean mDeclined;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = event.getX();
                mPrevY = event.getY();
                mDeclined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(event.getX() - mPrevX);
                float yDiff = Math.abs(event.getY() - mPrevY);
                // Distances are measured from the down point, not from the previous move: with a
                // slop of 24 px, moving 30 px across and 10 px down declines the gesture, while 30
                // across and 40 down goes on to the parent class's interception.
                if (mDeclined || (xDiff > mTouchSlop && xDiff > yDiff)) {
                    mDeclined = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
