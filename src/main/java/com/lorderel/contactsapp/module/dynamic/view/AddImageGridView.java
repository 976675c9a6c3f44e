/*
 * A GridView that measures to the full height of all its rows, for use inside a scrolling parent.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AddImageGridView extends GridView {

    public AddImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddImageGridView(Context context) {
        super(context);
    }

    public AddImageGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The size is Integer.MAX_VALUE shifted right by two because MeasureSpec packs the mode into
     * the top two bits, leaving 30 bits for the size. The width spec passes through unchanged.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Let the grid take all the height it needs so every row is shown
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
