/*
 * Extends the platform Chronometer so that the view always treats its window as visible. The three
 * constructors only pass their arguments through, so the view can be created from code or inflated
 * from an XML layout, with or without a style.
 */
package com.lorderel.contactsapp.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {
    public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context) {
        super(context);
    }

    /**
     * 始终按窗口可见处理，使计时不因窗口隐藏而停止
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(View.VISIBLE);
    }
}
