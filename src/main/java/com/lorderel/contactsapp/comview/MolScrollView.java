/*
 * Sends message what=0 to the Handler given to initMode once an upward scroll brings the tab
 * parent to the top. Nothing is sent before initMode runs. Every touch-down resets both flags to
 * true, so setScrolle(false) and setScrollee(false) last only until the next touch. The first
 * message clears scrolle, so at most one message is sent between touch-downs.
 */
package com.lorderel.contactsapp.comview;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 首页滚动容器: 向上滑到标签栏到顶时(用户手指滑动, 未被 setScrollee/setScrolle 关闭), 发 what=0 的消息给 initMode 传入的 Handler,
 * 由页面切换到固定标签的布局.
 */
public class MolScrollView extends com.lorderel.contactsapp.module.dictionary.view.MolScrollView {

    private AutoScrollViewPager mBanner;
    private Handler mHandler;
    private TabLayout mTabLayout;
    private LinearLayout mTabParent;
    /** 手指滑动到顶时是否切换 */
    private boolean scrolle = true;
    /** 本次触摸是否允许切换, 每次按下重新允许 */
    private boolean scrollee = true;

    public MolScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initMode(AutoScrollViewPager banner, Handler handler, TabLayout tabLayout, LinearLayout tabParent) {
        mBanner = banner;
        mHandler = handler;
        mTabLayout = tabLayout;
        mTabParent = tabParent;
    }

    public void setScrolle(boolean scrolle) {
        this.scrolle = scrolle;
    }

    public void setScrollee(boolean scrollee) {
        this.scrollee = scrollee;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scrollee = true;
            scrolle = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mHandler == null || mTabParent == null || !scrolle || !scrollee) {
            return;
        }
        // t > oldt means the content moved up. Example: with the tab parent's top at 600,
        // scrolling from 590 to 605 sends one message.
        if (t > oldt && t >= mTabParent.getTop()) {
            scrolle = false;
            mHandler.sendEmptyMessage(0);
        }
    }
}
