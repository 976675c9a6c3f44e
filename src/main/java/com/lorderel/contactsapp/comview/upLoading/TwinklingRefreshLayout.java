package com.lorderel.contactsapp.comview.upLoading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 包住一个可滚动子控件的刷新布局: 子控件到顶后下拉刷新, 到底后上拉加载更多(onLoadMore),
 * 数据回来后调用 finishRefreshing / finishLoadmore.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private View mChildView;
    private View mHeaderView;
    private IBottomView mBottomView;
    private View mBottomContent;
    private RefreshListenerAdapter mListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean overScrollBottomShow = true;
    private int headerHeight;
    private int waveHeight;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mChildView = getChildAt(0);
        }
    }

    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        if (headerView != null) {
            headerView.setVisibility(GONE);
            addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(headerHeight, 1), Gravity.TOP));
        }
    }

    public void setBottomView(IBottomView bottomView) {
        if (mBottomContent != null) {
            removeView(mBottomContent);
        }
        mBottomView = bottomView;
        mBottomContent = bottomView == null ? null : bottomView.getView();
        if (mBottomContent != null) {
            mBottomContent.setVisibility(GONE);
            addView(mBottomContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    public void setOverScrollBottomShow(boolean overScrollBottomShow) {
        this.overScrollBottomShow = overScrollBottomShow;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setWaveHeight(int waveHeight) {
        this.waveHeight = waveHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy < 0 && enableLoadmore && !loadingMore && mChildView != null && !mChildView.canScrollVertically(1)) {
                    startLoadMore();
                } else if (dy > 0 && enableRefresh && !refreshing && mChildView != null && !mChildView.canScrollVertically(-1)) {
                    startRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void startRefresh() {
        refreshing = true;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        loadingMore = true;
        if (mBottomContent != null) {
            mBottomContent.setVisibility(VISIBLE);
            mBottomView.startAnim(0, 0);
        }
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (mBottomContent != null) {
            mBottomView.onFinish();
            mBottomContent.setVisibility(GONE);
            mBottomView.reset();
        }
    }
}
