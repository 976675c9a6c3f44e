package com.lorderel.contactsapp.comview.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 装载列表的下拉刷新容器; 列表由使用者放入(ContactsGroupListView.initModule).
 */
public class PullToRefreshListView extends PullToRefreshBase {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
