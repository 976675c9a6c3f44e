// Stand-in for FlycoTabLayout (com.flyco.tablayout): the row of tab titles shared by
// SlidingTabLayout and CommonTabLayout; colours the current tab, underlines it and reports taps.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabStrip extends LinearLayout {
    /**
     * The text colours and the indicator's height are fixed here, whereas the library's tab
     * layouts read them from their tl_ attributes.
     */
    private static final int SELECT_COLOR = 0xFF3D79FE;
    private static final int UNSELECT_COLOR = 0xFF666666;

    interface OnTabTap {
        void onTap(int position);
    }

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private int mCurrentTab;
    OnTabSelectListener listener;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(SELECT_COLOR);
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    /** Replaces the tabs; weighted tabs share the width equally, others wrap their title. */
    void setTitles(CharSequence[] titles, boolean weighted, final OnTabTap onTap) {
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> {
                if (position == mCurrentTab) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    onTap.onTap(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            addView(tab, weighted ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(Math.min(mCurrentTab, Math.max(0, titles.length - 1)));
    }

    void select(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECT_COLOR : UNSELECT_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurrentTab < getChildCount()) {
            View tab = getChildAt(mCurrentTab);
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
