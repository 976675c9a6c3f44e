/*
 * A single Runnable on a main-looper Handler drives the rotation. Each run advances one page and
 * reposts itself while isAutoScroll is true. startAutoScroll clears any pending run before
 * posting, so repeated calls leave only one queued. stopByTouch ensures that lifting a finger
 * resumes only a rotation that the touch itself paused.
 */
package com.lorderel.contactsapp.comview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager: startAutoScroll 后每 interval 毫秒翻到下一页, 末页后回到首页; 手指按下时暂停.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 3000;
    private boolean isAutoScroll = false;
    private boolean stopByTouch = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (isAutoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(int interval) {
        this.interval = interval;
        if (isAutoScroll) {
            startAutoScroll();
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter or only one page, nothing moves, but the task still reposts itself while
        // auto scroll is on.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Wraps after the last page: with 4 pages, item 3 moves to item 0, with animation.
        setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            stopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stopByTouch) {
            stopByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending run so a detached pager is no longer paged. isAutoScroll keeps its
        // value.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
