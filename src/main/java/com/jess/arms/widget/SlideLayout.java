/*
 * Lets a row be dragged sideways to reveal a menu placed past its right edge, by scrolling the
 * whole layout between 0 and the menu's width. Touch handling decides when a horizontal drag
 * starts, follows the finger, and snaps open or closed on release. setOpen records the state,
 * scrolls either directly or through a Scroller driven by computeScroll, and tells the listener
 * only on a real change, which lets a manager keep other rows closed.
 */
package com.jess.arms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row that slides left to show its menu: the first child is the content, the second the
 * menu laid out to the content's right.
 */
public class SlideLayout extends FrameLayout {

    public interface OnStateChangeListener {
        void onChange(SlideLayout slideLayout, boolean open);

        /**
         * Called when a touch starts on this row; returning true swallows that touch.
         */
        boolean closeAll(SlideLayout slideLayout);
    }

    private final Scroller mScroller;
    private final int mTouchSlop;
    private OnStateChangeListener mListener;
    private boolean mOpen;
    private float mDownX;
    private float mLastX;
    /**
     * True once the finger has moved past the touch slop in this gesture; reset on each down and
     * on release.
     */
    private boolean mDragging;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.mListener = listener;
    }

    private int menuWidth() {
        // Zero when there is no second child, so a layout with a single child never scrolls.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View content = getChildAt(0);
            View menu = getChildAt(1);
            int width = content.getMeasuredWidth();
            // FrameLayout first places both children at the left edge; the menu is moved to start
            // at the content's width, so it stays off-screen until scrolled.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
        // Reapplies the open offset after each layout, so an open row stays fully open when the
        // menu's width changes.
        scrollTo(mOpen ? menuWidth() : 0, 0);
    }

    public void setOpen(boolean open, boolean animate) {
        // Compared before the assignment, so onChange fires only when the state flips and not on
        // repeated calls.
        boolean changed = mOpen != open;
        mOpen = open;
        int target = open ? menuWidth() : 0;
        if (animate) {
            // Scrolls from the current offset by the remaining distance, e.g. from 50 to an open
            // target of 200 is a delta of 150; computeScroll then applies each step.
            mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
            invalidate();
        } else {
            mScroller.abortAnimation();
            scrollTo(target, 0);
        }
        if (changed && mListener != null) {
            mListener.onChange(this, open);
        }
    }

    public void open() {
        setOpen(true, true);
    }

    public void close() {
        setOpen(false, true);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                // Intercepting the down when another row was just closed sends the whole gesture
                // here, so that tap closes the other row without reaching this row's children.
                if (mListener != null && mListener.closeAll(this)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Stops the parent list from taking over the drag as a scroll once the drag is
                    // horizontal.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx and opens the row further; the offset
                // is clamped, e.g. menu 200, offset 150, finger 80 to the left gives 230, kept at
                // 200.
                float dx = mLastX - ev.getX();
                mLastX = ev.getX();
                if (mDragging || Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    int x = (int) Math.max(0, Math.min(menuWidth(), getScrollX() + dx));
                    scrollTo(x, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Snaps to the nearer side: with a 200 px menu, an offset of 101 opens and 100
                    // closes.
                    setOpen(getScrollX() > menuWidth() / 2, true);
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
