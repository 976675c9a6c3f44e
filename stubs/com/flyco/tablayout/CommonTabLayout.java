// Stand-in for FlycoTabLayout (com.flyco.tablayout): a row of equal-width tabs from
// CustomTabEntity titles, not bound to a pager; a tap selects the tab and calls back.
// Own code written from the callers.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    private final TabStrip mTabs;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabs = new TabStrip(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        String[] titles = new String[tabEntitys.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = tabEntitys.get(i).getTabTitle();
        mTabs.setTitles(titles, true, mTabs::select);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mTabs.listener = listener;
    }
}
