/*
 * Measures its height with an AT_MOST bound of Integer.MAX_VALUE >> 2, far beyond any screen. This
 * lets the list grow to the full height of all its rows.
 */
package com.lorderel.contactsapp.comview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度随内容展开的加载更多列表(放在 ScrollView 中使用)
 */
public class AdaptLoadMoreListView extends LoadMoreListView {

    public AdaptLoadMoreListView(Context context) {
        super(context);
    }

    public AdaptLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
