package com.lorderel.contactsapp.comview.upLoading;

/**
 * TwinklingRefreshLayout 的刷新/加载更多回调, 按需覆盖
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
