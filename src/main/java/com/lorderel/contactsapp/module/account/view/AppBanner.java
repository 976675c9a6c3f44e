/*
 * Shows a list of BannerBean pictures as ViewPager pages and turns them automatically. setData
 * copies the beans into mData, installs a new BannerAdapter and calls restart; restart cancels any
 * pending turn and schedules mNext, which advances one page and reschedules itself while scrolling
 * is on and there are at least two pages. Attaching to the window restarts the cycle and detaching
 * cancels it; each tap and page change goes to the one listener passed with the data.
 */
package com.lorderel.contactsapp.module.account.view;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import com.bumptech.glide.Glide;
import com.lorderel.contactsapp.module.account.bean.BannerBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager: one page per BannerBean showing its picture; a tap reports the bean, a page turn
 * its position. While scrolling is on, it turns to the next page every few seconds.
 */
public class AppBanner extends ViewPager {
    /**
     * Milliseconds before the first turn after restart and between each later turn.
     */
    private static final long INTERVAL = 4000;

    public interface OnPageClickListener {
        void onPageClick(BannerBean bean);

        void onPageSelect(int position);
    }

    private final List<BannerBean> mData = new ArrayList<>();
    private OnPageClickListener mListener;
    private boolean mScroll = true;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mScroll && mData.size() > 1) {
                // Wraps from the last page to the first: with 3 pages, item 2 goes to (2 + 1) % 3
                // = 0.
                setCurrentItem((getCurrentItem() + 1) % mData.size(), true);
                // Reschedules only while the check above holds, so turning scroll off or leaving
                // fewer than two pages ends the cycle at the next tick.
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public AppBanner(Context context) {
        super(context);
        listenPages();
    }

    public AppBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenPages();
    }

    private void listenPages() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mListener != null) {
                    mListener.onPageSelect(position);
                }
            }
        });
    }

    public void setData(List<BannerBean> data, OnPageClickListener listener) {
        // Cleared first, so a null list leaves the banner empty instead of keeping the old pages.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mListener = listener;
        // A fresh adapter makes the pager rebuild its pages from the new mData.
        setAdapter(new BannerAdapter());
        restart();
    }

    public List<BannerBean> getData() {
        return mData;
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
        restart();
    }

    /**
     * A slower scroller for the given pager, so an automatic page turn is seen as a slide.
     */
    public void setScrollSpeed(ViewPager pager) {
        try {
            // Uses reflection on ViewPager's private mScroller field; any exception, such as the
            // field not being found, is only printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, new Scroller(pager.getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Ignores the requested duration and always scrolls for 800 ms, so every page
                    // change on that pager slides at one speed.
                    super.startScroll(startX, startY, dx, dy, 800);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRoundCorner(boolean round) {
        setClipToOutline(round);
        if (round) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The corner radius is 8 dp in pixels; at density 2.0 that is 16 px.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 8 * view.getResources().getDisplayMetrics().density);
                }
            });
        }
    }

    private void restart() {
        // Removes any pending turn first, so repeated calls never stack two timers.
        mHandler.removeCallbacks(mNext);
        if (mScroll && mData.size() > 1) {
            mHandler.postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending turn so the handler stops posting to a detached view.
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final BannerBean bean = mData.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page is a new ImageView loaded from bean.pic; it is also returned as the page's
            // key, which isViewFromObject compares by identity.
            Glide.with(container.getContext()).load(bean.pic).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPageClick(bean);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
