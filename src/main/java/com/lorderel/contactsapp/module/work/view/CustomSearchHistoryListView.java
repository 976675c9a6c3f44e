/*
 * A ListView that measures tall enough to show every row at once, so it can sit inside a scrolling
 * parent.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随内容完全展开的列表
 *
 */
public class CustomSearchHistoryListView extends ListView
{
    public CustomSearchHistoryListView(Context context)
    {
        super(context);
    }

    public CustomSearchHistoryListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomSearchHistoryListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 (536870911)
        // fits the size bits, and AT_MOST lets the list take whatever height its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
