package com.lorderel.contactsapp.comview.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 下拉刷新容器的基类
 */
public abstract class PullToRefreshBase extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    protected OnRefreshListener mOnRefreshListener;

    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }
}
