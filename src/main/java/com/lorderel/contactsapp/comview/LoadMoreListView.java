/*
 * ListView that adds a footer holding a spinner and a "loading" label, and that installs itself as
 * its own scroll listener while forwarding events to any listener given through
 * setOnScrollListener. When the end of the list becomes visible it shows the footer, sets
 * mIsLoadingMore and calls onLoadMore once. The caller must call onLoadMoreComplete when the data
 * arrives, or no later load can fire.
 */
package com.lorderel.contactsapp.comview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 滑到底部自动加载更多的 ListView: 最后一项可见时显示底部"加载中"并回调 OnLoadMoreListener,
 * 数据回来后调用 onLoadMoreComplete.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnScrollListener mOnScrollListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mIsLoadingMore = false;
    /** Item count when load-more last fired; the footer's own relayout at that count asks no more. */
    private int mLoadedAtCount = -1;
    private LinearLayout mFooterView;
    public TextView mLabLoadMore;
    public ProgressBar mProgressBarLoadMore;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The footer is added once, at construction, so getFooterViewsCount() is at least 1 for the
     * end test in onScroll.
     */
    private void init(Context context) {
        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mFooterView.setPadding(padding, padding, padding, padding);
        mProgressBarLoadMore = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBarLoadMore.setVisibility(View.GONE);
        mLabLoadMore = new TextView(context);
        mLabLoadMore.setTextColor(0xff999999);
        mLabLoadMore.setText("加载中...");
        mLabLoadMore.setVisibility(View.GONE);
        mFooterView.addView(mProgressBarLoadMore);
        mFooterView.addView(mLabLoadMore);
        addFooterView(mFooterView, null, false);
        // Calls super directly, because the override below only stores the listener; the list
        // itself stays the real scroll listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mOnLoadMoreListener != null) {
            // More than the footer is shown and the footer is visible: the end of the list is reached.
            boolean loadMore = visibleItemCount > 0 && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                    && firstVisibleItem + visibleItemCount >= totalItemCount;
            if (!loadMore) {
                // Scrolling away from the end clears the guard, so coming back at the same count
                // can load again.
                mLoadedAtCount = -1;
            }
            // If completion adds no rows and the footer stays visible, the total still equals
            // mLoadedAtCount, so no repeated call fires.
            if (!mIsLoadingMore && loadMore && totalItemCount != mLoadedAtCount) {
                mIsLoadingMore = true;
                mLoadedAtCount = totalItemCount;
                mProgressBarLoadMore.setVisibility(View.VISIBLE);
                mLabLoadMore.setText("加载中...");
                mLabLoadMore.setVisibility(View.VISIBLE);
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 加载更多结束, 隐藏底部
     */
    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mProgressBarLoadMore.setVisibility(View.GONE);
        // The label is hidden only while it still shows the loading text, so any other text the
        // caller put there stays visible.
        if ("加载中...".contentEquals(mLabLoadMore.getText())) {
            mLabLoadMore.setVisibility(View.GONE);
        }
    }
}
