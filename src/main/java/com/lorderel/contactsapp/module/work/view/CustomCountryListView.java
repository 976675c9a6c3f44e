/*
 * A ListView that measures to its full content height instead of scrolling itself, for use inside
 * a scrolling parent.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomCountryListView extends ListView {

    public CustomCountryListView(Context context) {
        super(context);
    }

    public CustomCountryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCountryListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, the largest size fitting MeasureSpec's 30 size
        // bits; AT_MOST then lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
