/*
 * A ListView that measures itself at its full content height, laying out every row instead of
 * scrolling within a limited height.
 */
package com.lorderel.contactsapp.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MyCardListView extends ListView {
	public MyCardListView(Context context) {
		super(context);
	}

	public MyCardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyCardListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//以最大可用高度测量，使列表全部展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// A MeasureSpec stores its mode in the top two bits. Shifting right by two keeps the size
		// within the remaining bits: 2147483647 >> 2 is 536870911. With AT_MOST, the list grows to
		// the height of all its rows.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
